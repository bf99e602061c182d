/*
 * Holds the tracker's current state flags and last known position as mutable fields. Most setters
 * are internal, so only code in the same module can change them; accuracyStatus, permissionMissing
 * and updateNeeded can be set from anywhere. lastLocation rebuilds an android Location from the
 * three stored position fields, and toString() prints the fields for logging.
 */
package com.talvivex.tracker.state

import android.location.Location
import com.talvivex.tracker.extra.AccuracyStatus

class TrackerServiceStatus {
    /**
     * is the app in sleep state.
     */
    var isSleep = false
        internal set
    var isSendInProgress = false
        internal set
    var isSuspended = false
        internal set
    var connection = false
        internal set
    var network = false
        internal set
    var gps = false
        internal set
    var lastLocationLat: Double? = null
        internal set
    var lastLocationLng: Double? = null
        internal set
    var lastLocationTime: Long? = null
        internal set

    var accuracyStatus: AccuracyStatus? = null
    var isOverLimit = false
        internal set
    var isExpired = false
        internal set
    var permissionMissing = false
    var updateNeeded = false
    /**
     * Starts as the string "1" until module code sets another value.
     */
    var sleepSateValue = "1"
        internal set

    /**
     * Yields a Location only when lat, lng and time are all non-null; if any is missing, the
     * result is null.
     */
    val lastLocation: Location?
        get() = lastLocationLat
            ?.takeIf { lastLocationLng != null && lastLocationTime != null }
            ?.run {
                // Each read creates a new Location with the provider name "IneTracker". The 0.0
                // and 0 fallbacks apply only if a field becomes null after the takeIf check.
                Location("IneTracker").apply {
                    latitude = this@run
                    longitude = lastLocationLng ?: 0.0
                    time = lastLocationTime ?: 0
                }
            }

    /**
     * accuracyStatus does not appear in this text.
     */
    override fun toString(): String {
        return "TrackerServiceStatus{" +
                "sleep=" + isSleep +
                ", sleepStateValue=" + sleepSateValue +
                ", sendInProgress=" + isSendInProgress +
                ", suspended=" + isSuspended +
                ", connection=" + connection +
                ", network=" + network +
                ", gps=" + gps +
                ", lat=" + lastLocationLat +
                ", lon=" + lastLocationLng +
                ", time=" + lastLocationTime +
                ", expired=" + isExpired +
                ", overLimit=" + isOverLimit +
                ", permissionsMissing=" + permissionMissing +
                ", updateNeeded=" + updateNeeded +
                "}"
    }
}
