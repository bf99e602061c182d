/*
 * Derives a verdict (FeedbackValue) and a cause (FeedbackDetails) for three requirements
 * (location/GPS, network and server connection) from system services and an optional
 * TrackerServiceStatus snapshot. Both location methods start from getLocationMode, which ranks
 * permission, battery-optimisation exemption, the location-mode setting and power-save mode, and
 * then add the GPS provider state and the status flags. The network and connection verdicts return
 * CHECKING when no status is given. getConnectionStatusCause is the only asynchronous path:
 * without a live connection it probes over HTTP on a new thread. Nothing is cached, so each call
 * queries the services again.
 */
package com.talvivex.tracker.requirementchecker

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.talvivex.tracker.Consts
import com.talvivex.tracker.SimpleTrackerApp
import com.talvivex.tracker.extra.AccuracyStatusEnum
import com.talvivex.tracker.state.TrackerServiceStatus
import com.talvivex.tracker.util.PermissionManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RequirementChecker @Inject constructor(private val permissionManager: PermissionManager,
                                             private val context: Context) {

    /**
     * This reports only whether the Wi-Fi radio is switched on, not whether a Wi-Fi network is
     * connected.
     */
    private fun isWiFiEnabled(): Boolean {
        val wifi = SimpleTrackerApp.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifi.isWifiEnabled
    }

    private fun getPowerManager(): PowerManager {
        return SimpleTrackerApp.context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    /**
     * This reflects the mobile-data setting, not whether a data connection is active.
     */
    private fun isMobileDataEnabled(): Boolean {
        val telephonyManager = SimpleTrackerApp.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.isDataEnabled
    }

    /**
     * Returns the first failing condition in a fixed order, so an earlier cause hides a later one.
     * For example, a missing battery-optimisation exemption yields PROCESS_KILL_RISK even when
     * location is off.
     */
    private fun getLocationMode(): FeedbackDetails {
        if (!permissionManager.areAllLocationPermissionsGranted) {
            return FeedbackDetails.LOCATION_PERMISSION_DENIED
        }

        if (!getPowerManager().isIgnoringBatteryOptimizations(SimpleTrackerApp.context.applicationContext.packageName)) {
            return FeedbackDetails.PROCESS_KILL_RISK
        }

        // If the setting is missing, the function returns LOCATION_OFF straight from inside this
        // expression.
        val locationMode = try {
            Settings.Secure.getInt(SimpleTrackerApp.context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            return FeedbackDetails.LOCATION_OFF
        }
        val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // This is checked after the mode is read but before the mode is mapped, so power save
        // masks every mode, high accuracy included.
        if(powerManager.isPowerSaveMode){
            return FeedbackDetails.LOCATION_POWER_SAVING
        }

        when (locationMode) {
            Settings.Secure.LOCATION_MODE_OFF -> return FeedbackDetails.LOCATION_OFF
            Settings.Secure.LOCATION_MODE_SENSORS_ONLY -> return FeedbackDetails.LOCATION_DEVICE_ONLY
            Settings.Secure.LOCATION_MODE_BATTERY_SAVING -> return FeedbackDetails.LOCATION_BATTERY_SAVING
            Settings.Secure.LOCATION_MODE_HIGH_ACCURACY -> return FeedbackDetails.LOCATION_HIGH_ACCURACY
        }
        // Any mode value not matched above is also treated as off.
        return FeedbackDetails.LOCATION_OFF
    }

    /**
     * Checks are taken in order: denied permission gives NO_GO, a missing exemption gives RISK,
     * GPS on with no last location gives CHECKING, a full fix defers to accuracy, and everything
     * else gives NO_GO. Example: provider on, status.gps true, a last location, HIGH_ACCURACY mode
     * and ACCEPTABLE accuracy give RISK.
     */
    fun getGpsStatus(status: TrackerServiceStatus?): FeedbackValue {
        val gps = getLocationMode()
        if (gps == FeedbackDetails.LOCATION_PERMISSION_DENIED) {
            return FeedbackValue.NO_GO
        }
        val powerManager = getPowerManager()
        if (!powerManager.isIgnoringBatteryOptimizations(SimpleTrackerApp.context.applicationContext.packageName)) {
            return FeedbackValue.RISK
        }
        // A null status also lands here when the GPS provider is on, because status?.lastLocation
        // is then null.
        if (isProviderEnabled(LocationManager.GPS_PROVIDER) && status?.lastLocation == null) {
            return FeedbackValue.CHECKING
        }
        // Only the DEVICE_ONLY and HIGH_ACCURACY modes can pass this mode filter, since every
        // other result has already returned or is excluded here.
        if (status != null && status.gps && status.lastLocation != null &&
                isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                gps != FeedbackDetails.LOCATION_BATTERY_SAVING &&
                gps != FeedbackDetails.LOCATION_OFF &&
                gps != FeedbackDetails.LOCATION_POWER_SAVING
        ) {
            return getStatusAfterGpsOk(status)
        }
        return FeedbackValue.NO_GO
    }

    /**
     * A missing accuracy status or an unlisted value counts as still checking.
     */
    private fun getStatusAfterGpsOk(status: TrackerServiceStatus): FeedbackValue {
        return when (status.accuracyStatus?.accuracyStatusEnum) {
            AccuracyStatusEnum.GOOD -> FeedbackValue.GO
            AccuracyStatusEnum.ACCEPTABLE -> FeedbackValue.RISK
            AccuracyStatusEnum.BAD -> FeedbackValue.NO_GO
            else -> FeedbackValue.CHECKING
        }
    }

    /**
     * This keeps the same three-way accuracy split as getStatusAfterGpsOk, so a change to
     * AccuracyStatusEnum needs both mappings updated.
     */
    private fun getFeedbackDetailsAfterGpsFix(status: TrackerServiceStatus): FeedbackDetails {
        return when (status.accuracyStatus?.accuracyStatusEnum) {
            AccuracyStatusEnum.GOOD -> FeedbackDetails.GPS_FIX
            AccuracyStatusEnum.ACCEPTABLE -> FeedbackDetails.GPS_FIX_ACCURACY_ACCEPTABLE
            AccuracyStatusEnum.BAD -> FeedbackDetails.GPS_FIX_ACCURACY_BAD
            else -> FeedbackDetails.GPS_UNKNOWN
        }
    }

    /**
     * The order differs from getGpsStatus: a disabled GPS provider is reported before any
     * location-mode cause. Each branch calls getLocationMode again, so a setting that changes
     * mid-evaluation can shift the result.
     */
    fun getGpsStatusCause(status: TrackerServiceStatus?): FeedbackDetails {
        val gps = getLocationMode()
        return when {
            gps == FeedbackDetails.LOCATION_PERMISSION_DENIED -> {
                // Check if permissions are denied...
                FeedbackDetails.LOCATION_PERMISSION_DENIED
            }

            // Location off with GPS also off therefore reports GPS_DISABLED, not LOCATION_OFF.
            !isProviderEnabled(LocationManager.GPS_PROVIDER) -> {
                // Check if GPS is turned off...
                FeedbackDetails.GPS_DISABLED
            }

            getLocationMode() == FeedbackDetails.LOCATION_OFF -> {
                // Check if GPS is turned off according to the settings...
                FeedbackDetails.LOCATION_OFF
            }

            getLocationMode() == FeedbackDetails.LOCATION_POWER_SAVING -> {
                FeedbackDetails.LOCATION_POWER_SAVING
            }

            // This case is reached only if the mode was OFF or POWER_SAVING on none of the earlier
            // calls, since getLocationMode returns PROCESS_KILL_RISK before it reads the mode.
            getLocationMode() == FeedbackDetails.PROCESS_KILL_RISK -> {
                FeedbackDetails.PROCESS_KILL_RISK
            }

            getLocationMode() == FeedbackDetails.LOCATION_BATTERY_SAVING -> {
                // Check if GPS is in low battery mode according to the settings...
                FeedbackDetails.LOCATION_BATTERY_SAVING
            }

            status != null && status.gps -> {
                // Check if GPS is working...
                if (isProviderEnabled(LocationManager.GPS_PROVIDER) && status.gps
                        && status.lastLocation != null) {
                    getFeedbackDetailsAfterGpsFix(status)
                } else if (isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    FeedbackDetails.GPS_ENABLED
                } else {
                    // This is reached only if the provider was switched off after the check above.
                    FeedbackDetails.GPS_UNKNOWN
                }
            }

            else -> {
                // This covers a null status or status.gps being false.
                FeedbackDetails.GPS_NO_FIX
            }
        }
    }

    /**
     * NO_GO requires all three to be off: the status network flag, the Wi-Fi radio and mobile
     * data. Example: Wi-Fi off, data on and network false give GO.
     */
    fun getNetworkStatus(status: TrackerServiceStatus?): FeedbackValue {
        return if (status == null) {
            FeedbackValue.CHECKING
        } else {
            if (!status.network && !isWiFiEnabled() && !isMobileDataEnabled()) {
                FeedbackValue.NO_GO
            } else {
                FeedbackValue.GO
            }
        }
    }

    /**
     * Unlike getNetworkStatus, a null status is not reported as checking; it counts as no network,
     * so the radios alone decide.
     */
    fun getNetworkStatusCause(status: TrackerServiceStatus?): FeedbackDetails {
        return when {
            (!isWiFiEnabled() && !isMobileDataEnabled() && (status == null || !status.network)) ->
                FeedbackDetails.NETWORK_DISABLED
            else -> FeedbackDetails.NETWORK_ENABLED
        }
    }

    /**
     * The verdict rests only on the status connection flag; no probe is made.
     */
    fun getConnectionStatus(status: TrackerServiceStatus?): FeedbackValue {
        return if (status == null) {
            FeedbackValue.CHECKING
        } else {
            if (status.connection) {
                FeedbackValue.GO
            } else {
                FeedbackValue.NO_GO
            }
        }
    }

    /**
     * The listener runs synchronously on the caller's thread when a connection is live, and
     * otherwise later on the probe thread, so callers must cope with both.
     */
    fun getConnectionStatusCause(status: TrackerServiceStatus?, listener: (FeedbackDetails) -> Unit) {
        if (status != null && status.connection) {
            listener(FeedbackDetails.CONNECTION_LIVE)
        } else {
            isReachable(SimpleTrackerApp.context, listener)
        }
    }

    private fun isProviderEnabled(provider: String): Boolean {
        val lm = SimpleTrackerApp.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(provider)
    }

    /**
     * The HTTP probe runs only when the active network is validated; otherwise CONNECTION_DEAD is
     * reported at once, though still from the new thread.
     */
    private fun isReachable(context: Context, listener: (FeedbackDetails) -> Unit) {
        object : Thread() {
            override fun run() {
                var hasInternetConnection = false
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetwork
                val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    try {
                        FirebasePerfUrlConnection.instrument(URL("https://google.com").openConnection()).let { urlc ->
                                (urlc as HttpURLConnection).apply {
                                    // connectTimeout takes milliseconds, so this relies on
                                    // Consts.TimeUnits.SECOND being expressed in milliseconds.
                                    connectTimeout = (5 * Consts.TimeUnits.SECOND).toInt()
                                    connect()
                                    // HTTP 200 means the internet is reachable even though the
                                    // status reports no connection, which is why the cause is
                                    // CONNECTION_DEAD_TO_INETRACK rather than CONNECTION_DEAD.
                                    hasInternetConnection = responseCode == 200
                                    if (hasInternetConnection) {
                                        listener(FeedbackDetails.CONNECTION_DEAD_TO_INETRACK)
                                    } else {
                                        listener(FeedbackDetails.CONNECTION_DEAD)
                                    }
                                }
                        }
                    } catch (e: IOException) {
                        listener(FeedbackDetails.CONNECTION_DEAD)
                    }
                } else {
                    listener(FeedbackDetails.CONNECTION_DEAD)
                }
            }
        }.start()
    }
}
