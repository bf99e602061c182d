/*
 * Checks that DiffLocations stores each accepted fix as a difference from the previous one, so a
 * running sum rebuilds the absolute values, and that a fix arriving too soon after the last stored
 * one is only counted.
 */
package com.talvivex.tracker.location.detailed

import org.junit.Assert.assertEquals
import org.junit.Test

class DiffLocationsTest {

    @Test
    fun runningSumOfStoredDiffsGivesBackEachStoredLocation_andCloseFixesAreOnlyCounted() {
        val diffs = DiffLocations()
        diffs.add(1000, 5000, 4.4f, 120.6, 90f, 47.49791, 19.04023, 3.46f)
        // It comes 800 ms after the fix at 5000, so it is counted in locationsWithSmallDiff and
        // not stored; the fix at 6100 is then measured against 5000.
        diffs.add(1000, 5800, 5f, 121.0, 91f, 47.49800, 19.04030, 3.5f)   // too soon: counted only
        diffs.add(1000, 6100, 6f, 119.2, 95f, 47.49812, 19.04101, 10.04f)
        diffs.add(1000, 8000, 3f, 118.0, 180f, 47.48001, 19.03999, 0f)

        assertEquals(3, diffs.locations.size)
        assertEquals(1, diffs.locationsWithSmallDiff)
        val sum = LocationPojo()
        // sum is copied after each addDiff, so every entry is the absolute location up to that
        // diff.
        val absolute = diffs.locations.map { sum.addDiff(it); sum.copy() }
        // Scaling seen in the numbers: 47.49791° becomes 4749791, accuracy 4.4 becomes 4, altitude
        // 120.6 becomes 121, and speed 3.46 becomes 35 (tenths, rounded).
        assertEquals(LocationPojo(5000, 4, 121, 90, 4749791, 1904023, 35), absolute[0])
        assertEquals(LocationPojo(6100, 6, 119, 95, 4749812, 1904101, 100), absolute[1])
        assertEquals(LocationPojo(8000, 3, 118, 180, 4748001, 1903999, 0), absolute[2])
    }
}
