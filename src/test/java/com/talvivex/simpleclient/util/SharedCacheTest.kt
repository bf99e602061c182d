/*
 * Fills the SharedCache singleton with segments, a journal and events for one device, over a
 * window that spans the current moment. It then checks that the today getters return exactly the
 * stored objects and that another device gets null. It checks that isDataFresh turns false once
 * the main looper has moved two minutes on, and that data stored for a window around yesterday is
 * not returned as today's.
 */
package com.talvivex.simpleclient.util

import android.app.Application
import android.os.Looper
import com.talvivex.core.executor.gen.DeviceEvent
import com.talvivex.core.executor.gen.JournalDayDto
import com.talvivex.core.executor.gen.Segment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedCacheTest {

    @Test
    fun servesTodaysDataWhileFreshAndNotAfter() {
        // Distinct device ids keep this test's entries apart from anything else stored in the
        // shared instance.
        val cache = SharedCache.instance
        val now = Date()
        // The window runs from one second ago to an hour ahead, so the current moment lies inside
        // it.
        val from = Date(now.time - 1000)
        val to = Date(now.time + 3600 * 1000L)
        val segments = listOf(Segment())
        val journal = JournalDayDto()
        val events = listOf(DeviceEvent())
        cache.addSegmentsForDeviceByDate("today-device", from, to, segments)
        cache.addJournalForDeviceByDate("today-device", from, to, journal)
        cache.addEventsForDeviceByDate("today-device", from, to, events)

        assertTrue(cache.isDataFresh())
        assertEquals(segments, cache.getTodaySegmentsForDevice("today-device"))
        assertEquals(journal, cache.getTodayJournalForDevice("today-device"))
        assertEquals(events, cache.getTodayEventsForDevice("today-device"))
        assertNull(cache.getTodaySegmentsForDevice("other-device"))

        // A minute and more later the data is no longer fresh, so the history screen asks the API.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertFalse(cache.isDataFresh())

        // Yesterday's data is not served as today's.
        val yesterday = now.time - 24 * 3600 * 1000L
        // The window runs from an hour before to an hour after this time yesterday, so it never
        // contains the current moment.
        cache.addSegmentsForDeviceByDate("old-device", Date(yesterday - 3600 * 1000L), Date(yesterday + 3600 * 1000L), segments)
        assertNull(cache.getTodaySegmentsForDevice("old-device"))
    }
}
