/*
 * Builds a compact track in which the first kept fix is stored as rounded absolute values and each
 * later kept fix as its difference from the previous kept fix. Fixes that arrive sooner than the
 * minimum time gap after the last kept fix are dropped and only counted.
 */
package com.talvivex.tracker.location.detailed

import com.talvivex.proto.incomingnyom.LocationOuterClass

internal class DiffLocations {
    val locations = mutableListOf<LocationOuterClass.Location>()
    var locationsWithSmallDiff = 0
    /**
     * Running total of the first fix plus all diffs, so it always equals the last kept fix. The
     * first add sets it before any diff reads it.
     */
    private lateinit var calculatedSum: LocationPojo

    // The first location is stored in full, later ones as differences from the running sum.
    @Synchronized
    fun add(minTimeDiffMs: Long, time: Long, accuracy: Float, altitude: Double, bearing: Float, latitude: Double, longitude: Double, speed: Float) {
        val actualFullLocation = LocationPojo(time, accuracy, altitude, bearing, latitude, longitude, speed)
        if (locations.isEmpty()) {
            locations.add(actualFullLocation.toLocationProto())
            calculatedSum = actualFullLocation
        } else {
            // Example: last kept fix at 1000 ms with a minimum of 1000 ms. A fix at 1500 is
            // counted and dropped, while a fix at 2500 is stored as a time diff of 1500.
            if (time - calculatedSum.timestamp < minTimeDiffMs) {
                locationsWithSmallDiff++
            } else {
                locations.add(calculateAndAddDiff(actualFullLocation))
            }
        }
    }

    private fun calculateAndAddDiff(actualFullLocation: LocationPojo): LocationOuterClass.Location {
        val actualCalculated = LocationPojo()
        actualCalculated.timestamp = actualFullLocation.timestamp - calculatedSum.timestamp
        actualCalculated.accuracyMeter = actualFullLocation.accuracyMeter - calculatedSum.accuracyMeter
        actualCalculated.altitudeMeter = actualFullLocation.altitudeMeter - calculatedSum.altitudeMeter
        actualCalculated.bearingDegree = actualFullLocation.bearingDegree - calculatedSum.bearingDegree
        actualCalculated.latitudeE5 = actualFullLocation.latitudeE5 - calculatedSum.latitudeE5
        actualCalculated.longitudeE5 = actualFullLocation.longitudeE5 - calculatedSum.longitudeE5
        actualCalculated.speedDeciMeterPerSec = actualFullLocation.speedDeciMeterPerSec - calculatedSum.speedDeciMeterPerSec
        // Advancing the sum makes the next diff relative to this fix rather than to the first one.
        calculatedSum.addDiff(actualCalculated)
        return actualCalculated.toLocationProto()
    }

}
