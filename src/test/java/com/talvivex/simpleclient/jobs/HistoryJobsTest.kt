/*
 * Builds a day of history by sending timed fixes and a check-in through PairedApp, then expands
 * the history panel and reads its osmdroid map: route points, marker titles, the daily stats,
 * reload, satellite tiles and the bounding-box lock. Route and markers come from what the stub
 * gateway received, so each test first waits until it holds all seven locations and the waypoint.
 * The second test loads the day into the cache through ApiManager before expanding the panel.
 */
package com.talvivex.simpleclient.jobs

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.util.SharedCache
import com.talvivex.simpleclient.util.api.ApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.ItemizedIconOverlay
import org.osmdroid.views.overlay.OverlayItem
import org.osmdroid.views.overlay.Polyline
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** A11 today's history in the sliding panel, from what the tracker sent to the gateway. */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {

    /**
     * Looks only in the history fragment's view; requireView throws while it has none.
     */
    private fun PairedApp.history(id: Int): View = main.historyFragment.requireView().findViewById(id)
    private fun PairedApp.map() = history(R.id.mapView) as MapView
    /**
     * Sums the points of every polyline, since the route may be split over several.
     */
    private fun PairedApp.routePoints() = map().overlays.filterIsInstance<Polyline>().sumOf { it.actualPoints.size }
    /**
     * Titles of every item in every itemized overlay; the stop shows as a title starting with
     * history_waiting, the check-in as "WAYPOINT".
     */
    private fun PairedApp.markerTitles() = map().overlays.filterIsInstance<ItemizedIconOverlay<*>>()
        .flatMap { overlay -> (0 until overlay.size()).map { (overlay.getItem(it) as OverlayItem).title } }

    /** A drive in 555 m steps a minute apart, a check-in, a ten-minute stop, and off again; gives its start. */
    private fun PairedApp.driveCheckInAndStop(): Long {
        // the app's process starts with no history cached; earlier tests of this process left theirs
        SharedCache::class.java.getDeclaredField("lastUpdate").apply { isAccessible = true }.set(SharedCache.instance, null)
        // Only hour and minute are reset, so seconds and milliseconds stay: midnight here is up to
        // a minute after true midnight.
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
        // Twenty minutes back but not before a minute past midnight, so the drive stays in today;
        // at 00:05 the start is 00:01 and some seconds.
        val start = maxOf(System.currentTimeMillis() - 20 * 60_000, midnight + 60_000)
        (0..3).forEach { fix(47.5 + it * 0.005, 19.04, 5f, start + it * 60_000, 10f) }
        click(R.id.fabCheckIn)
        // At speed 0 at minutes 8 and 13: with the last moving fix at minute 3, that makes the
        // ten-minute stop.
        fix(47.51501, 19.04, 5f, start + 8 * 60_000, 0f)
        fix(47.51502, 19.04, 5f, start + 13 * 60_000, 0f)
        fix(47.52, 19.04, 5f, start + 14 * 60_000, 10f)
        // 4 moving, 2 standing and 1 moving again make the seven locations.
        waitFor("drive, stop and check-in at the gateway") { tracker.locations.size == 7 && tracker.events.any { it.waypoint } }
        return start
    }

    @Test
    fun thePanelShowsTheDrivesRouteStopEventsAndStatsReloadsAndActsOnTheMap() {
        val paired = PairedApp().deviceReady().start()
        val start = paired.driveCheckInAndStop()

        // the panel's slide is not animated here: its expanded state's call, as MainActivity's listener makes it
        paired.main.historyFragment.onHistoryExpanded()
        // At least one point for each of the seven fixes.
        paired.waitFor("route drawn") { paired.routePoints() >= 7 }
        val points = paired.routePoints()
        val titles = paired.markerTitles()
        assertTrue(titles.toString(), titles.any { it.startsWith(paired.app.getString(R.string.history_waiting)) })
        assertTrue(titles.toString(), titles.contains("WAYPOINT"))
        assertEquals(View.VISIBLE, paired.history(R.id.layoutDailyStats).visibility)
        assertEquals("km", (paired.history(R.id.txtTrackedDistanceUnit) as TextView).text.toString())
        // the stats the user closed open again with one tap
        paired.click(paired.history(R.id.btnCloseStats))
        paired.idle(1)
        assertNotEquals(View.VISIBLE, paired.history(R.id.layoutDailyStats).visibility)
        paired.click(paired.history(R.id.btnOpenStats))
        paired.idle(1)
        assertEquals(View.VISIBLE, paired.history(R.id.layoutDailyStats).visibility)

        // reload after the cache went stale shows the drive that came since
        paired.fix(47.525, 19.04, 5f, start + 15 * 60_000, 10f)
        paired.waitFor("new fix at the gateway") { paired.tracker.locations.size == 8 }
        // 61 seconds of looper time pass before reload, so the cache counts as stale and the
        // reload shows more route points than before.
        paired.idle(61)
        paired.click(paired.history(R.id.imgReloadOverlays))
        paired.waitFor("route reloaded") { paired.routePoints() > points }

        val osm = paired.map().tileProvider.tileSource.name()
        paired.click(paired.history(R.id.imgSatellite))
        assertNotEquals(osm, paired.map().tileProvider.tileSource.name())
        val lock = paired.history(R.id.imgLockToBoundingBox) as ImageView
        // The lock button shows its state only through its colour filter.
        val before = lock.colorFilter
        paired.click(lock)
        assertNotEquals(before, lock.colorFilter)
    }

    @Test
    fun aDayAlreadyCachedIsDrawnWithItsEvents() {
        val paired = PairedApp().deviceReady().start()
        paired.driveCheckInAndStop()
        var loaded = false
        // Loads today's segments and journal with the config's native id and secret; a failure
        // throws from the callback.
        ApiManager.instance!!.getSegmentsAndJournalForToday(paired.config.nativeId, paired.config.secret, object : AsyncCallback<Int> {
            override fun onFinished(result: Int?) { loaded = true }
            override fun onFailure(errorCode: Int?) = throw AssertionError("history not loaded: $errorCode")
        })
        paired.waitFor("day cached") { loaded }

        // The panel then draws the cached day, and the check-in must still appear as a marker.
        paired.main.historyFragment.onHistoryExpanded()
        paired.waitFor("route drawn") { paired.routePoints() >= 7 }
        assertTrue(paired.markerTitles().toString(), paired.markerTitles().contains("WAYPOINT"))
    }
}
