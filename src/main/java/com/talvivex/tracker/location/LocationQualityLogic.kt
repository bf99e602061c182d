/*
 * Decides which incoming fixes should be reported by comparing each accurate fix with the last
 * reported one. Fixes less accurate than locationValidAccuracy are rejected without touching
 * state. Otherwise the first fix, elapsed time, heading change and distance are checked in that
 * order, and the first check that passes names the LocationCause. Only reported fixes become the
 * new reference, so small changes add up until a threshold is crossed.
 */
package com.talvivex.tracker.location

import android.location.Location
import com.talvivex.tracker.allopen.OpenClassOnDebug
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.min

@OpenClassOnDebug
open class LocationQualityLogic @Inject constructor(
    private val trackerConfig: TrackerConfig,
    private val ineTrackerLogger: IneTrackerLogger
) {
    private var lastLocation: Location? = null

    open fun getLocationToSend(newLocation: Location): ReportCandidate {
        if (isInaccurate(newLocation)) {
            return ReportCandidate(newLocation, false, LocationCause.NONE)
        }
        val retval: ReportCandidate
        // The order decides the cause: a fix that passes both the time and the heading check is
        // reported as TIME.
        if (lastLocation == null) {
            retval = ReportCandidate(newLocation, true, LocationCause.INITIAL)
        } else if (isSignificantTimeDelta(newLocation)) {
            retval = ReportCandidate(newLocation, true, LocationCause.TIME)
        } else if (isSignificantBearingDelta(newLocation)) {
            retval = ReportCandidate(newLocation, true, LocationCause.DIRECTION)
        } else if (isSignificantDistance(newLocation)) {
            retval = ReportCandidate(newLocation, true, LocationCause.DISTANCE)
        } else {
            retval = ReportCandidate(newLocation, false, LocationCause.NONE)
        }
        // Example: with a 50 m threshold, fixes 30 m apart alternate; the second is not kept, so
        // the third is measured from the first at 60 m and is reported.
        if (retval.isRequired) {
            lastLocation = newLocation
        }
        return retval
    }

    private fun isSignificantBearingDelta(newLocation: Location): Boolean {
        if (isNotUsableForBearingDecision(newLocation)) {
            return false
        }
        val currentBearing = newLocation.bearing
        // The turn is measured the short way round, for example 350 to 10 gives 20.
        val bearingDelta = abs(currentBearing - (lastLocation?.bearing ?: 0f)).let { min(it, 360 - it) }
        return (bearingDelta >= trackerConfig.locationSignificantHeadingDeltaInDegree)
    }

    private fun isNotUsableForBearingDecision(newLocation: Location): Boolean {
        // A fix is not used for heading when it is slower than minimumSpeedForBearingCheckInMps,
        // or when both bearing and altitude are practically zero.
        return (newLocation.speed < trackerConfig.minimumSpeedForBearingCheckInMps ||
                (abs(newLocation.bearing) < 0.00000001f && abs(newLocation.altitude) < 0.00000001f))
    }

    private fun isInaccurate(newLocation: Location): Boolean {
        return newLocation.accuracy > trackerConfig.locationValidAccuracy
    }

    private fun isSignificantTimeDelta(newLocation: Location): Boolean {
        // lastLocation is non-null here, because this runs only after the null branch in
        // getLocationToSend.
        val timeDelta = newLocation.time - (lastLocation?.time ?: 0L)
        return (timeDelta >= trackerConfig.locationSignificantTimeDeltaInMs)
    }

    /**
     * The !! holds because this is reached only after the lastLocation null check in
     * getLocationToSend.
     */
    private fun isSignificantDistance(newLocation: Location): Boolean =
        newLocation.distanceTo(lastLocation!!) >= trackerConfig.locationSignificantDistanceDeltaInMeter

}
