/*
 * Mutable record of which sleep logic, listeners and providers are active, with last update times
 * that start as null.
 */
package com.talvivex.tracker.state

data class ServicesStatus (
    var sleepLogicStarted: Boolean = false,
    var accelerometerSleepLogicStarted: Boolean = false,
    var gpsStatusListenerRegistered: Boolean = false,
    var locationProviderRegistered: Boolean = false,
    var lastLocationUpdateTime: Long? = null,
    var lastAccelerometerUpdateTime: Long? = null
)
