/*
 * Collects per-subscription statistics for the debug location listeners in LocationLogic. For each
 * subscription name it keeps an accuracy ValueStat and a count of received fixes. logAndClear
 * writes both maps to the log and empties them to start a new period. Both methods are
 * synchronized on the instance, so a dump never interleaves with an update.
 */
package com.talvivex.tracker.location

import android.location.Location
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.extra.ValueStat
import com.talvivex.tracker.log.IneTrackerLogger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationListenerDebug @Inject constructor(
    private val ineTrackerLogger: IneTrackerLogger,
    private val trackerConfig: TrackerConfig
) {

    /**
     * Keyed by the subscription name that LocationLogic passes: "GPS", "FUSED" or "NETWORK".
     */
    private val accuracyStatByMethod = mutableMapOf<String, ValueStat>()
    private val locationNumberStatBy = mutableMapOf<String, Long>()

    @Synchronized
    fun onLocationChanged(subscriptionMethod: String, location: Location) {
        try {
            if (trackerConfig.locationDebugLogDetailedLocations) {
                ineTrackerLogger.logI(LocationLogic.COMPONENT, "Location on debug subscription, $subscriptionMethod: $location")
            }
            val accuracy = location.accuracy
            val locationTime = location.time
            // putIfAbsent seeds a first-seen name, so the !! lookups below find a value.
            accuracyStatByMethod.putIfAbsent(subscriptionMethod, ValueStat())
            locationNumberStatBy.putIfAbsent(subscriptionMethod, 0)
            val stat = accuracyStatByMethod[subscriptionMethod]!!
            stat.addSample(accuracy, false, locationTime)
            val number = locationNumberStatBy[subscriptionMethod]!!
            locationNumberStatBy[subscriptionMethod] = number + 1
        } catch (e: Exception) {
            ineTrackerLogger.logE(LocationLogic.COMPONENT, e.message ?: "", e)
        }
    }

    @Synchronized
    fun logAndClear() {
        ineTrackerLogger.logI(LocationLogic.COMPONENT, "LocationListenerDebug: $locationNumberStatBy, $accuracyStatByMethod")
        accuracyStatByMethod.clear()
        locationNumberStatBy.clear()
    }
}
