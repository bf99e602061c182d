/*
 * Gathers location fixes into a diff-encoded batch and, once a configured time window ends, stores
 * the batch as a serialized Route record. The first fix after a reset opens the window by posting
 * resetTimer to TrackerServiceScheduler. resetTimer persists the batch, swaps in an empty
 * DiffLocations and re-arms the flag so the next fix opens a new window. Both entry points are
 * synchronized on the instance, so a fix cannot be added while a batch is being persisted.
 */
package com.talvivex.tracker.location.detailed

import android.location.Location

import com.talvivex.proto.protocol.Route
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.allopen.OpenClassOnDebug
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@OpenClassOnDebug
class DetailedLocationCollector @Inject constructor(
        private val trackerConfig: TrackerConfig,
        private val diffRouteDao: DiffRouteDao,
        private val trackerServiceScheduler: TrackerServiceScheduler,
        private val ineTrackerLogger: IneTrackerLogger
) {
    private var diffLocations = DiffLocations()
    /**
     * True while no window is open. Only the first fix after that schedules resetTimer, so at most
     * one timer is pending.
     */
    private var reset = true

    @Synchronized
    fun onLocationChanged(location: Location) {
        if (reset) {
            reset = false
            trackerServiceScheduler.postDelayed({
                resetTimer()
            }, trackerConfig.detailedLocationCollectionTimeInMillis)
            ineTrackerLogger.logI("LOCATION_LOGIC", "Detailed Route collection reset scheduled!")
        }
        diffLocations.add(
                trackerConfig.detailedRouteMinTimeMs,
                location.time,
                location.accuracy,
                location.altitude,
                location.bearing,
                location.latitude,
                location.longitude,
                location.speed)
    }

    @Synchronized
    private fun resetTimer() {
        persistDiffLocation()
        diffLocations = DiffLocations()
        reset = true
        ineTrackerLogger.logI("LOCATION_LOGIC", "Detailed Route collection reset!")
    }

    /**
     * Called only from resetTimer while it holds the lock. The batch holds at least the fix that
     * opened the window.
     */
    private fun persistDiffLocation() {
        val route = Route.newBuilder()
                .addAllLocationDiffs(diffLocations.locations)
                .setNativeId(trackerConfig.nativeId)
                .build()

        ineTrackerLogger.logI("LOCATION_LOGIC",
                "Number of detailed locations: ${diffLocations.locations.size}, " +
                        "Number of detailed locations with small time diff: ${diffLocations.locationsWithSmallDiff}")

        diffRouteDao.insert(DiffRouteEntity().apply { setRoute(route.toByteArray()) })
    }


}
