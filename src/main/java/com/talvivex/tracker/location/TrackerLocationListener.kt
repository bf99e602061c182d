/*
 * Receives each Android location fix and passes it, in a fixed order, to the accuracy statistics,
 * sleep logic, start/stop events, detailed-route collector and last-location cache. The quality
 * logic then decides whether a fix should be stored as an IneLocation through MovementHandler. All
 * of this runs synchronously inside onLocationChanged. The shared StateHandler is written last,
 * with the fix time and the accuracy status that already includes this fix. Provider enable and
 * disable events are only logged.
 */
package com.talvivex.tracker.location

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.util.Log

import com.talvivex.tracker.allopen.OpenClassOnDebug
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.extra.AccuracyStatHelper
import com.talvivex.tracker.extra.AccuracyStatusProvider
import com.talvivex.tracker.location.detailed.DetailedLocationCollector
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.sleep.accelerometer.LastLocationCache
import com.talvivex.tracker.sleep.location.LocationSleepLogic
import com.talvivex.tracker.state.StateHandler
import com.talvivex.tracker.storage.entity.IneLocation
import com.talvivex.tracker.util.MovementHandler

import javax.inject.Inject

@OpenClassOnDebug
class TrackerLocationListener @Inject constructor(
        private val accuracyStatHelper: AccuracyStatHelper, private val qualityLogic: LocationQualityLogic,
        private val ineTrackerLogger: IneTrackerLogger, private val movementHandler: MovementHandler,
        private val trackerConfig: TrackerConfig, private val locationSleepLogic: LocationSleepLogic,
        private val startStopEventCreator: StartStopEventCreator, private val detailedLocationCollector: DetailedLocationCollector,
        private val lastLocationCache: LastLocationCache, private val stateHandler: StateHandler,
        private val accuracyStatusProvider: AccuracyStatusProvider
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        // True when the fix's accuracy radius exceeds the configured valid accuracy. For example,
        // a limit of 50 with an accuracy of 80 gives true, and equal values give false.
        val locationSignificantlyLessPrecise = trackerConfig.locationValidAccuracy < location.accuracy

        Log.d("IneTracker", "onLocationChanged: ${location.time} ${location.latitude}, ${location.longitude}, ${location.accuracy}")

        accuracyStatHelper.update(location.accuracy, locationSignificantlyLessPrecise, location.time)

        locationSleepLogic.onLocationChanged(location.time, location.accuracy)

        startStopEventCreator.onLocationChanged(location.time, location.accuracy, location.speed)

        detailedLocationCollector.onLocationChanged(location)

        lastLocationCache.onLocationChanged(location, locationSignificantlyLessPrecise)

        // This must run before getAccuracyStatus at the end, so that the status stored in
        // StateHandler reflects this fix.
        accuracyStatusProvider.update(location.accuracy)

        // The candidate carries its own location, which sendLocation uses instead of the incoming
        // fix. Nothing is forwarded unless isRequired is set.
        val locationToSend = qualityLogic.getLocationToSend(location)
        if (locationToSend.isRequired)
            sendLocation(locationToSend)

        stateHandler.lastLocationUpdateTime = location.time
        stateHandler.accuracyStatus = accuracyStatusProvider.getAccuracyStatus()
    }

    /**
     * Copies the candidate's latitude, longitude, time, accuracy, altitude, bearing and speed into
     * an IneLocation and hands it to MovementHandler.
     */
    private fun sendLocation(locationToSend: ReportCandidate) {
        val androidLocation = locationToSend.location

        val locationToSave = IneLocation.fromAndroidLocation(
                androidLocation.latitude,
                androidLocation.longitude,
                androidLocation.time,
                androidLocation.accuracy,
                androidLocation.altitude,
                androidLocation.bearing,
                androidLocation.speed)
        movementHandler.onNewLocation(locationToSave)
    }

    override fun onProviderEnabled(provider: String) {
        ineTrackerLogger.logI("LOCATION_LOGIC", "onProviderEnabled:$provider")
    }

    override fun onProviderDisabled(provider: String) {
        ineTrackerLogger.logI("LOCATION_LOGIC", "onProviderDisabled:$provider")
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

    }
}
