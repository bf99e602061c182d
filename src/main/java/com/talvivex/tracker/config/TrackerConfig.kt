/*
 * Keeps the tracker's settings in one private SharedPreferences file and exposes each one as a
 * Kotlin property that reads and writes that file through a typed delegate. Each delegate stores
 * its value under the property's own name, so renaming a property leaves its old value unused and
 * brings back the default. Defaults are either literals or values from
 * TrackerConfigDefaultValueProvider, and those are fetched once when this object is built. Other
 * code can watch for changes by passing a listener to the register method and later to the
 * unregister method.
 */
package com.talvivex.tracker.config

import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager
import com.talvivex.tracker.Consts
import com.talvivex.tracker.allopen.OpenClassOnDebug
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KProperty

/**
 * One instance is shared through injection, so every part of the app reads and writes the same
 * preference store.
 */
@Singleton
@OpenClassOnDebug
class TrackerConfig @Inject constructor(
    private val context: Context,
    private val defaults: TrackerConfigDefaultValueProvider
) {

    // Each delegate keeps its value in the shared preferences under the property's name.
    inner class StringPreferencesDelegate(val default: String) {
        /**
         * The default is a non-null String, so getString gives a non-null result whenever the key
         * is missing, and a stored string comes back as written.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>) =
            sharedPrefs.getString(property.name, default)!!

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after this call already sees the new value.
            sharedPrefs.edit().putString(property.name, value).apply()
        }
    }

    inner class LongPreferencesDelegate(val default: Long) {
        /**
         * If the key holds a value of another type, getLong throws ClassCastException. The other
         * typed delegates behave the same way.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>) =
            sharedPrefs.getLong(property.name, default)

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
            sharedPrefs.edit().putLong(property.name, value).apply()
        }
    }

    inner class IntPreferencesDelegate(val default: Int) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>) =
            sharedPrefs.getInt(property.name, default)

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            sharedPrefs.edit().putInt(property.name, value).apply()
        }
    }

    inner class FloatPreferencesDelegate(val default: Float) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>) =
            sharedPrefs.getFloat(property.name, default)

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Float) {
            sharedPrefs.edit().putFloat(property.name, value).apply()
        }
    }

    inner class BooleanPreferencesDelegate(val default: Boolean) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>) =
            sharedPrefs.getBoolean(property.name, default)

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            sharedPrefs.edit().putBoolean(property.name, value).apply()
        }
    }

    /**
     * lazy opens the file on first use and not in the constructor. Its default mode is
     * synchronized, so concurrent first accesses get the same instance.
     */
    private val sharedPrefs by lazy { context.getSharedPreferences(Consts.SHARED_PREF_DB, Context.MODE_PRIVATE) }

    /**
     * Only serverAddress defaults to an empty string. A fresh install therefore counts as
     * incorrect until an address is stored, while nativeId and secret count as empty only if "" is
     * written to them.
     */
    val isIncorrect: Boolean
        get() = nativeId.isEmpty() || secret.isEmpty() || serverAddress.isEmpty()


    /**
     * SharedPreferences keeps its listeners weakly, so the caller must hold its own reference or
     * the listener may be collected. It should be removed with the unregister method.
     */
    fun registerChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    //region HttpReceiver config
    var nativeId by StringPreferencesDelegate("ErrorNoNativeId")

    var secret by StringPreferencesDelegate("ErrorNoSecret")

    //endregion

    // region HttpClient config
    var serverAddress by StringPreferencesDelegate("")
    var apiServerAddress by StringPreferencesDelegate("")
    /**
     * Reconnect delays are in seconds and range from 5 to 300 by default.
     */
    var minTryReconnectInSeconds by IntPreferencesDelegate(5)
    var maxTryReconnectInSeconds by IntPreferencesDelegate(300)
    var serverPort by IntPreferencesDelegate(9500)
    var useSecureChannel by BooleanPreferencesDelegate(true)

    //endregion
    var startOnBoot by BooleanPreferencesDelegate(true)
    var userStoppedTracking by BooleanPreferencesDelegate(true)
    var permissionsReqested by IntPreferencesDelegate(0)


    //region HttpClient Logs
    var numMaxLogLinesToKeep by IntPreferencesDelegate(50000)
    var numInsertsToTriggerLogDelete by IntPreferencesDelegate(1000)
    var systemStatusLogPeriodMs by LongPreferencesDelegate(600000)  //every 10 mins
    //endregion

    //region Locatio Tracking
    var locationSignificantTimeDeltaInMs by IntPreferencesDelegate(270000) //ms
    var locationSignificantDistanceDeltaInMeter by IntPreferencesDelegate(400)   //meter
    var locationSignificantHeadingDeltaInDegree by IntPreferencesDelegate(15)         //degree
    var locationValidAccuracy by FloatPreferencesDelegate(30f)
    var minimumSpeedForBearingCheckInMps by FloatPreferencesDelegate(2f)
    /**
     * 60 * 1000L gives 60000 ms, which is one minute.
     */
    var gpsStatusMinimumSendInterval by LongPreferencesDelegate(60 * 1000L)   //ms
    var locationDebugEnabled by BooleanPreferencesDelegate(true)
    var locationProvider by StringPreferencesDelegate(LocationManager.GPS_PROVIDER)       //GPS_PROVIDER or NETWORK_PROVIDER
    var locationRequestMinTimeMs by LongPreferencesDelegate(1000L)
    var locationRequestMinDistanceMeters by FloatPreferencesDelegate(0.5f)
    var locationDebugLogDetailedLocations by BooleanPreferencesDelegate(false)
    //endregion

    //region Detailed Tracking
    var detailedRouteMinTimeMs by LongPreferencesDelegate(100L)
    var sleepResetThreshold by LongPreferencesDelegate(1000L)
    /**
     * 24 * 60 * 60 * 1000L gives 86400000 ms, which is one day. The threshold below uses the same
     * value.
     */
    var noLocationSleepTimeThreshold by LongPreferencesDelegate(24 * 60 * 60 * 1000L)
    var locationSleepInMillis by LongPreferencesDelegate(1000L)
    var badLocationSleepTimeThreshold by LongPreferencesDelegate(24 * 60 * 60 * 1000L)
    var minimumTimeToResetNoLocationScheduler by LongPreferencesDelegate(2000L)
    var accelerationThreshold by FloatPreferencesDelegate(0.5f)
    var stoppageTimerDelayInMs by LongPreferencesDelegate(60 * 1000L)  //ms to wait before registering trackable stop
    var accelerometerSleepEnabled by BooleanPreferencesDelegate(true)
    var enableAccelerometerWakeLock by BooleanPreferencesDelegate(false)
    /**
     * Declared as val, so only getValue is used and this class cannot change the setting, though a
     * value stored under this key elsewhere is still read.
     */
    val maximumsSpeedFoAccelerometerSleepInMps: Float by FloatPreferencesDelegate(3f) //10km/h = 3m/s

    //endregion


    var minSendNyomagePeriod by LongPreferencesDelegate(5000L)
    var maxItemsInBundle by IntPreferencesDelegate(50)

    var debounceDelayMs by LongPreferencesDelegate(200L)

    /**
     * 60 * 60 * 1000L gives 3600000 ms, which is one hour.
     */
    var transferTimeoutMs by LongPreferencesDelegate(60 * 60 * 1000L)

    //region Stop Detection
    var stopSpeedLimitInMps by FloatPreferencesDelegate(1.5f)
    var stopLocationNumber by IntPreferencesDelegate(10)
    //endregion

    // region DetailedLocationCollection
    var detailedLocationCollectionTimeInMillis by LongPreferencesDelegate(5 * 60 * 1000L)
    /**
     * Also one hour, 3600000 ms. The collection time above is 5 * 60 * 1000L, which is 300000 ms
     * or five minutes.
     */
    var detailedLocationSendTimeInMillis by LongPreferencesDelegate(60 * 60 * 1000L)
    //endregion

    //region Auto update
    var autoUpdateUriBase by StringPreferencesDelegate("")
    var autoUpdateVersionRequest by StringPreferencesDelegate("")
    //endregion


    //region SOS
    var sosMaxTimeBetweenThreePresses by LongPreferencesDelegate(1200L)
    /**
     * 20_000L ms means at least 20 seconds must pass between SOS sends.
     */
    var sosMinTimeBetweenSosSends by LongPreferencesDelegate(20_000L)
    var sosTriggerCountForSend by IntPreferencesDelegate(5)
    /**
     * The provider is asked once, when this object is built. Its answer is used only while nothing
     * is stored under this key.
     */
    var sosSmsSendEnabled by BooleanPreferencesDelegate(defaults.sosSmsSendEnabled())
    var sosSmsToNumber by StringPreferencesDelegate(defaults.sosSmsToNumber())
    //endregion

    //region ForcePrivate
    var forcePrivateUntil by StringPreferencesDelegate("")
    var forcePrivateImageUrl by StringPreferencesDelegate(defaults.forcePrivateImageUrl())
    var dailyPrivateSwitchAt by StringPreferencesDelegate("")
    //endregion

    //region CheckIn
    var checkInUsingWebView by BooleanPreferencesDelegate(defaults.checkInUsingWebView())
    var checkinUrl by StringPreferencesDelegate(defaults.checkInUrl())
    //endregion

    val accuracyStatusSampleNumber by IntPreferencesDelegate(5)
    /**
     * These accuracy thresholds are read-only here: 20 for good and 30 for acceptable, with 5
     * samples by default.
     */
    val accuracyStatusGood by IntPreferencesDelegate(20)
    val accuracyStatusAcceptable by IntPreferencesDelegate(30)
}
