/*
 * Specific causes behind a requirement verdict, covering location settings, GPS fix and accuracy,
 * network radios and server connection; RequirementChecker picks one per check.
 */
package com.talvivex.tracker.requirementchecker

enum class FeedbackDetails {
    LOCATION_HIGH_ACCURACY,
    LOCATION_BATTERY_SAVING,
    LOCATION_POWER_SAVING,
    LOCATION_DEVICE_ONLY,
    LOCATION_OFF,
    LOCATION_PERMISSION_DENIED,
    PROCESS_KILL_RISK,
    GPS_FIX,
    GPS_FIX_ACCURACY_ACCEPTABLE,
    GPS_FIX_ACCURACY_BAD,
    GPS_NO_FIX,
    GPS_ENABLED,
    GPS_DISABLED,
    GPS_UNKNOWN,
    NETWORK_ENABLED,
    NETWORK_DISABLED,
    CONNECTION_LIVE,
    CONNECTION_DEAD_TO_INETRACK,
    CONNECTION_DEAD,
    TURNED_OFF,
    ALL_OK
}
