/*
 * Periodically writes a diagnostic snapshot of device conditions and tracker state to the tracker
 * log. start() queues a self-rescheduling Runnable on the injected scheduler: the first check runs
 * after INITIAL_PERIOD, and each later check runs after the configured period. Each check builds a
 * SystemStatus from several system services in getStatus(), then logs the services status held by
 * stateHandler and the time since the last location and accelerometer updates. The flag isInit and
 * the single runnable reference are shared by start(), stop() and schedule(); stop() cancels the
 * pending run by that reference.
 */
package com.talvivex.tracker.state

import android.Manifest
import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.location.LocationListenerDebug
import com.talvivex.tracker.log.IneTrackerLogger
import javax.inject.Inject

/**
 * Delay in milliseconds before the first check after start(): 1000 * 15 = 15000 ms.
 */
private const val INITIAL_PERIOD: Long = 1000 * 15

class SystemStatusLogic @Inject constructor(
    private val trackerServiceScheduler: TrackerServiceScheduler,
    private val context: Context,
    private val ineTrackerLogger: IneTrackerLogger,
    private val trackerConfig: TrackerConfig,
    private val stateHandler: StateHandler,
    private val locationListenerDebug: LocationListenerDebug
) {

    /**
     * Holds the only pending runnable, so that stop() and schedule() can cancel it through
     * removeCallbacks.
     */
    private var systemStatusRunnable: Runnable? = null
    /**
     * Chooses the delay in schedule(). It is true only until the first queued run fires.
     */
    private var isInit = true
    fun start() {
        // Resetting the flag means a restart waits INITIAL_PERIOD again, even after the periodic
        // chain has already run.
        isInit = true
        schedule()
    }

    fun stop() {
        // Cancels the next run; clearing the reference below lets a later start() begin a new
        // chain.
        trackerServiceScheduler.removeCallbacks(systemStatusRunnable)
        systemStatusRunnable = null
    }

    /**
     * Gathers one value per SystemStatus constructor parameter, in positional order, so reordering
     * these arguments changes which field each value lands in.
     */
    fun getStatus(): SystemStatus {
        val wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val locationManager = context.applicationContext
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val powerManager = context.applicationContext
            .getSystemService(Context.POWER_SERVICE) as PowerManager
        val activityManager = context.applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val connectivityManager = context.applicationContext
            .getSystemService(ConnectivityManager::class.java)!!
        // When there is no active network, this may be null, and its toString() then gives "null".
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return SystemStatus(
            wifiManager.isWifiEnabled,
            isLocationEnabled,
            locationManager.getProviders(true).toString(),
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED,
            powerManager.isDeviceIdleMode,
            powerManager.isIgnoringBatteryOptimizations(
                context.applicationContext.packageName
            ),
            powerManager.isPowerSaveMode,
            powerManager.isInteractive,
            isLowMemory(activityManager),
            isBackgroundRestricted(activityManager),
            networkCapabilities.toString(),
            getLocationPowerSaveMode(powerManager)
        )
    }

    private fun schedule() {
        // Removing any earlier runnable first keeps exactly one chain alive when start() is called
        // twice.
        trackerServiceScheduler.removeCallbacks(systemStatusRunnable)
        systemStatusRunnable = Runnable {
            isInit = false
            // The next run is queued before the check runs, so the periodic chain continues even
            // if the check throws.
            schedule()
            systemStatusCheck()
        }
        val systemStatusLogPeriodMs = trackerConfig.systemStatusLogPeriodMs
        // Example: after start() the first run waits 15000 ms; every later run waits
        // trackerConfig.systemStatusLogPeriodMs, because the runnable clears isInit before calling
        // schedule().
        val delayMillis = if (isInit) INITIAL_PERIOD else systemStatusLogPeriodMs
        trackerServiceScheduler.postDelayed(systemStatusRunnable, delayMillis)
    }

    private val isLocationEnabled: Boolean
        get() {
            val locationMode: Int
            // From API 28, LocationManager reports the setting directly; older versions read the
            // secure setting instead.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val locationManager = context.applicationContext
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                locationManager.isLocationEnabled
            } else {
                // A missing setting falls back to 0, and any mode other than LOCATION_MODE_OFF
                // counts as enabled.
                locationMode = Settings.Secure.getInt(
                    context.applicationContext
                        .contentResolver, Settings.Secure.LOCATION_MODE, 0
                )
                locationMode != Settings.Secure.LOCATION_MODE_OFF
            }
        }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private fun isLowMemory(activityManager: ActivityManager): Boolean {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.lowMemory
    }

    @TargetApi(Build.VERSION_CODES.P)
    private fun isBackgroundRestricted(activityManager: ActivityManager): Boolean? {
        // Returns null below API 28, so the status field can tell "unknown" apart from false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) activityManager.isBackgroundRestricted else null
    }

    /**
     * Return current location power save mode. See [PowerManager.LOCATION_MODE_NO_CHANGE]
     * [PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF]
     * [PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF]
     * [PowerManager.LOCATION_MODE_FOREGROUND_ONLY]
     * [PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF]
     */
    @TargetApi(Build.VERSION_CODES.P)
    private fun getLocationPowerSaveMode(powerManager: PowerManager): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A mode that has no branch here is logged as its raw number, e.g. 7 becomes "7".
            when (val mode = powerManager.locationPowerSaveMode) {
                PowerManager.LOCATION_MODE_NO_CHANGE -> "LOCATION_MODE_NO_CHANGE"
                PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF -> "LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF"
                PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF -> "LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF"
                PowerManager.LOCATION_MODE_FOREGROUND_ONLY -> "LOCATION_MODE_FOREGROUND_ONLY"
                PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF -> "LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF"
                else -> mode.toString()
            }
        } else "UNSUPPORTED"
    }

    private fun systemStatusCheck() {
        ineTrackerLogger.logI("STATE", "SystemStatus: " + getStatus())
        ineTrackerLogger.logI("STATE", "ServicesStatus: " + stateHandler.servicesStatus)
        logTimeSinceLastLocationAndAccelerometerUpdate()
        // Runs after the status lines, so its output follows them in the log for each period.
        locationListenerDebug.logAndClear()
    }

    private fun logTimeSinceLastLocationAndAccelerometerUpdate() {
        // Elapsed seconds use integer division, e.g. now minus a stored time of 95500 ms logs "95
        // sec".
        val now = System.currentTimeMillis()
        // Each line is written only when its timestamp has been recorded; otherwise nothing is
        // logged for that sensor.
        if (stateHandler.servicesStatus.lastLocationUpdateTime != null) ineTrackerLogger.logI(
            "STATE",
            "Time since the last location update: " + (now - stateHandler.servicesStatus.lastLocationUpdateTime!!) / 1000 + " sec"
        )
        if (stateHandler.servicesStatus.lastAccelerometerUpdateTime != null) ineTrackerLogger.logI(
            "STATE",
            "Time since the last accelerometer update: " + (now - stateHandler.servicesStatus.lastAccelerometerUpdateTime!!) / 1000 + " sec"
        )
    }

}
