/*
 * Feeds hand-made GPS fixes to TrackerLocationListener and checks which of them the quality logic
 * sends on and why. The graph's quality logic is the stock one wrapped in a subclass that records
 * the cause of every location it marks as required. The first test traces a short drive through
 * each rule and then checks the queued locations, the stored speed, the last latitude in the state
 * and the movement event; the second checks how a heading change is measured across north.
 */
package com.talvivex.tracker.location

import android.location.Location
import android.location.LocationManager
import com.talvivex.tracker.SimpleTrackerApp
import com.talvivex.tracker.TrackerTestGraph
import com.talvivex.tracker.location.LocationCause.DIRECTION
import com.talvivex.tracker.location.LocationCause.DISTANCE
import com.talvivex.tracker.location.LocationCause.INITIAL
import com.talvivex.tracker.location.LocationCause.TIME
import com.talvivex.tracker.storage.entity.ExtendedDataType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SimpleTrackerApp::class)
class TrackerLocationListenerTest {

    private val causes = mutableListOf<LocationCause>()
    /**
     * The wrapper changes nothing about the decision; it only appends the cause whenever
     * isRequired is true, so causes lists the sent fixes in order.
     */
    private val graph = TrackerTestGraph { config, logger ->
        object : LocationQualityLogic(config, logger) {
            override fun getLocationToSend(newLocation: Location) =
                super.getLocationToSend(newLocation).also { if (it.isRequired) causes.add(it.cause) }
        }
    }

    @After
    fun tearDown() = graph.close()

    /**
     * Longitude and altitude are fixed, so only latitude moves a fix; speed is in m/s and bearing
     * in degrees.
     */
    private fun fix(time: Long, lat: Double, accuracy: Float = 5f, speed: Float = 0f, bearing: Float = 0f) =
        Location(LocationManager.GPS_PROVIDER).also {
            it.time = time
            it.latitude = lat
            it.longitude = 19.0
            it.accuracy = accuracy
            it.speed = speed
            it.bearing = bearing
            it.altitude = 120.0
        }

    @Test
    fun fixesPassingTheQualityFilterAreQueuedWithTheirCauseAndPoorOnesAreNot() {
        // Defaults: accuracy 30 m, time 270 s, heading 15° (from 2 m/s), distance 400 m.
        val t0 = 1_700_000_000_000L
        // Traced with the defaults: the first fix is INITIAL; the 80 m one fails the 30 m accuracy
        // limit; 11 m after 2 s meets no rule; t0+300 s is past 270 s, so TIME; 5 m/s turning from
        // 0° to 90° passes 15°, so DIRECTION; 0.0098° of latitude, about 1.09 km, passes 400 m, so
        // DISTANCE.
        listOf(
            fix(t0, 47.5),
            fix(t0 + 1_000, 47.5, accuracy = 80f),                     // too inaccurate
            fix(t0 + 2_000, 47.5001),                                  // 11 m, 2 s later
            fix(t0 + 300_000, 47.5001),
            fix(t0 + 301_000, 47.5002, speed = 5f, bearing = 90f),
            fix(t0 + 302_000, 47.51, speed = 5f, bearing = 90f)        // 1.1 km on
        ).forEach { graph.locationListener.onLocationChanged(it) }

        assertEquals(listOf(INITIAL, TIME, DIRECTION, DISTANCE), causes)
        val queued = graph.store.getOldestLocations()
        assertEquals(listOf(t0, t0 + 300_000, t0 + 301_000, t0 + 302_000), queued.keySet().toList())
        // The stored speed is in knots: 5 m/s times 1.9438444 gives about 9.72.
        assertEquals(5f * 1.9438444f, queued[t0 + 302_000].single().speed, 1e-4f)
        assertEquals(47.51, graph.stateHandler.state.lastLocationLat!!, 1e-9)
        // Only one movement event is queued over the whole run.
        assertEquals(listOf<String?>("start moving"), graph.queued(ExtendedDataType.EVENT1))
    }

    @Test
    fun aTurnAcrossNorthIsMeasuredTheShortWayRound() {
        val t0 = 1_700_000_000_000L
        // 355° to 5° is 10° the short way round (not 350°) and below 15°, so nothing is sent; 330°
        // is 25° from 355°, the heading of the last sent fix, and gives DIRECTION.
        listOf(
            fix(t0, 47.5, speed = 5f, bearing = 355f),
            fix(t0 + 1_000, 47.5, speed = 5f, bearing = 5f),       // 10°
            fix(t0 + 2_000, 47.5, speed = 5f, bearing = 330f)      // 25°
        ).forEach { graph.locationListener.onLocationChanged(it) }

        assertEquals(listOf(INITIAL, DIRECTION), causes)
    }
}
