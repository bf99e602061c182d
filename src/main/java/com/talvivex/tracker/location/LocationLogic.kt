/*
 * Starts and stops location tracking. start registers the main TrackerLocationListener with the
 * configured provider, optional per-provider debug listeners, and the GNSS status callback. stop
 * removes all of them and clears the matching StateHandler flags. The atomic started flag lets
 * only one start register listeners. When GnssStatusCallback reports that the engine stopped,
 * onGpsLost stops everything and posts a new start after a delay. It gives up once more than
 * MAX_GPS_LOST_NUM losses fall within the window measured from the first counted loss.
 */
package com.talvivex.tracker.location

import android.location.Criteria
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.state.StateHandler
import com.talvivex.tracker.util.PermissionManager
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationLogic @Inject constructor(
    private val ineTrackerLogger: IneTrackerLogger,
    private val locationListener: TrackerLocationListener,
    private val gnssStatusCallback: GnssStatusCallback,
    private val locationManager: LocationManager,
    private val stateHandler: StateHandler,
    private val trackerServiceScheduler: TrackerServiceScheduler,
    private val permissionManager: PermissionManager,
    private val locationListenerDebug: LocationListenerDebug,
    private val trackerConfig: TrackerConfig
) : GnssStatusCallback.GpsLostCallback {
    companion object {
        const val COMPONENT = "LOCATION_LOGIC"
        /**
         * Because the check is "greater than", the sixth loss inside the window is the first one
         * refused a restart.
         */
        private const val MAX_GPS_LOST_NUM = 5
        /**
         * Measured from firstGpsLostDate, which is set only when gpsLostCount is 0.
         */
        private const val GPS_LOST_NUM_EXAMINATION_WINDOW_DURATION_MS = 90000L
        /**
         * Delay between the stop and the posted start in onGpsLost.
         */
        private const val WAIT_BEFORE_RESTART_MS = 2000L
    }

    /**
     * How many onGpsLost events happened since the last reset
     */
    private var gpsLostCount = 0

    /**
     * The date of the first GPS lost event
     */
    private var firstGpsLostDate: Long = 0

    /**
     * States the LocationLogic is requested to start
     */
    private val started = AtomicBoolean(false)

    /**
     * These counters and timestamps feed log messages; lastStartTs also gives the runtime logged
     * by onGpsLost.
     */
    private var startCount = 0

    private var stopCount = 0

    private var lastStartTs: Long = 0

    private var lastStopTs: Long = 0


    /**
     * startCount grows on every call, including rejected ones; only the call that flips started
     * from false to true registers listeners.
     */
    fun start(cause: String) {
        startCount += 1

        if (started.compareAndSet(false, true)) {
            ineTrackerLogger.logI(COMPONENT, "Start called. Cause: $cause. ${statusText()}")
            startListening()
            // Recorded even when startListening logged an exception or stopped again because
            // permissions are missing.
            lastStartTs = Date().time
        } else {
            ineTrackerLogger.logW(COMPONENT, "Cannot start LocationLogic, it is already started.")
        }
    }

    private fun statusText(): String {
        return "started: $started lastStart: ${Date(lastStartTs)} lastStop: ${Date(lastStopTs)}" +
                " gpsLostCount: $gpsLostCount startCount: $startCount stopCount: $stopCount"
    }

    /**
     * Runs unconditionally, even when not started; it is also called from startListening and
     * onGpsLost.
     */
    fun stop(cause: String) {
        stopCount += 1
        ineTrackerLogger.logI(COMPONENT, "Stop called. Cause: $cause. ${statusText()}")

        started.set(false)

        // Unregister GPS status listener
        locationManager.unregisterGnssStatusCallback(gnssStatusCallback)
        stateHandler.gpsStatusListenerRegistered = false

        // Unregister location listener
        locationManager.removeUpdates(locationListener)
        // The debug listeners are removed even when they were never registered, e.g. with debug
        // off or below Android S.
        locationManager.removeUpdates(debugMethodGpsListener)
        locationManager.removeUpdates(debugMethodFusedListener)
        locationManager.removeUpdates(debugMethodNetworkListener)
        stateHandler.locationProviderRegistered = false
        lastStopTs = Date().time
    }

    /**
     * Start the listener
     */
    private fun startListening() {
        try {
            // Only logs; tracking still proceeds when the GPS provider is disabled.
            checkGpsProvider()
            if (permissionManager.areAllLocationPermissionsGranted) {
                stateHandler.permissionsMissing = false
                try {
                    // Provider and hardware details are logged only; these LocationManager calls
                    // need Android P.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val allProviders = locationManager.allProviders
                        val bestProvider = locationManager.getBestProvider(
                            createCriteria(), true
                        )
                        val gnssHardwareModelName = locationManager.gnssHardwareModelName
                        val gnssYearOfHardware = locationManager.gnssYearOfHardware
                        ineTrackerLogger.logI(
                            COMPONENT,
                            "All location providers: $allProviders Best location provider: $bestProvider " +
                                        "GNSS Hardware: $gnssHardwareModelName GNSS Year of Hardware: $gnssYearOfHardware"
                        )
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ineTrackerLogger.logI(
                            COMPONENT,
                            " GNSS Has Antenna Info: ${locationManager.gnssCapabilities.hasGnssAntennaInfo()}")
                    }
                    // The main listener gets updates on the scheduler's looper; the debug requests
                    // below pass no looper.
                    locationManager.requestLocationUpdates(
                        trackerConfig.locationProvider,
                        trackerConfig.locationRequestMinTimeMs,
                        trackerConfig.locationRequestMinDistanceMeters,
                        locationListener,
                        trackerServiceScheduler.looper
                    )
                    // FUSED_PROVIDER and this overload need Android S, so debug subscriptions are
                    // skipped on older versions.
                    if (trackerConfig.locationDebugEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            trackerConfig.locationRequestMinTimeMs,
                            trackerConfig.locationRequestMinDistanceMeters,
                            debugMethodGpsListener,
                        )
                        locationManager.requestLocationUpdates(
                            LocationManager.FUSED_PROVIDER,
                            trackerConfig.locationRequestMinTimeMs,
                            trackerConfig.locationRequestMinDistanceMeters,
                            debugMethodFusedListener,
                        )
                        locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            trackerConfig.locationRequestMinTimeMs,
                            trackerConfig.locationRequestMinDistanceMeters,
                            debugMethodNetworkListener,
                        )
                    }
                    // Reached only if every request succeeded; a SecurityException skips this flag
                    // and the GNSS callback registration.
                    stateHandler.locationProviderRegistered = true
                    addGpsStatusListener()
                } catch (e: SecurityException) {
                    ineTrackerLogger.logE(COMPONENT, "Location permission was revoked.", e)
                }
            } else {
                // stop clears started, so a later start call can try again once permission is
                // granted.
                stop("permissionsNotGranted")
                ineTrackerLogger.logW(COMPONENT, "Automatically stopped, because of missing permission")
                stateHandler.permissionsMissing = true
            }
        } catch (e: Exception) {
            ineTrackerLogger.logE(COMPONENT, "StartListening exception", e)
        }
    }

    /**
     * Kept as fields so stop passes the same instances to removeUpdates.
     */
    private val debugMethodGpsListener = LocationListener { locationListenerDebug.onLocationChanged("GPS", it) }
    private val debugMethodFusedListener = LocationListener { locationListenerDebug.onLocationChanged("FUSED", it) }
    private val debugMethodNetworkListener = LocationListener { locationListenerDebug.onLocationChanged("NETWORK", it) }

    /**
     * Registers the GNSS status callback, so GPS status changes are observed.
     */
    private fun addGpsStatusListener() {
        try {
            // Set before registering, so a stop event always has a receiver.
            gnssStatusCallback.gpsLostCallback = this
            locationManager.registerGnssStatusCallback(gnssStatusCallback, trackerServiceScheduler.handler)
            stateHandler.gpsStatusListenerRegistered = true
        } catch (e: SecurityException) {
            ineTrackerLogger.logW(COMPONENT, "Failed to add GPS status listener, missing permission ACCESS_FINE_LOCATION")
        }
    }

    /**
     * Ensures GPS provider is enabled
     */
    private fun checkGpsProvider() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ineTrackerLogger.logW(COMPONENT, "GPS provider is not enabled")
        }
    }

    /**
     * Used only for the getBestProvider log line; updates use trackerConfig.locationProvider.
     */
    private fun createCriteria(): Criteria {
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.powerRequirement = Criteria.POWER_HIGH
        criteria.isAltitudeRequired = true
        criteria.isSpeedRequired = true
        criteria.isCostAllowed = true
        criteria.isBearingRequired = true
        criteria.horizontalAccuracy = Criteria.ACCURACY_HIGH
        criteria.verticalAccuracy = Criteria.ACCURACY_HIGH
        criteria.bearingAccuracy = Criteria.ACCURACY_HIGH
        criteria.speedAccuracy = Criteria.ACCURACY_HIGH
        return criteria
    }

    /**
     * Act when GpsStatusListener reports that GPS status is lost
     */
    override fun onGpsLost() {
        // The window starts at the first loss after a reset.
        if (gpsLostCount == 0) {
            firstGpsLostDate = Date().time
        }
        gpsLostCount++
        ineTrackerLogger.logI(COMPONENT, "onGpsLost called")

        // The count grows before this check, so losses while stopped still count toward the limit.
        if (!started.get()) {
            ineTrackerLogger.logI(
                COMPONENT,
                "LocationLogic is not running. Not performing restart.")
            return
        }

        // Example: losses at 0, 10, 20, 30, 40 and 50 s give a count of 6 at 50 s, under 90 s, so
        // there is no restart, and later losses also give up until one comes 90 s or more after
        // the first. That loss resets the count without counting itself, restarts, and the next
        // loss opens a new window.
        if (gpsLostCount > MAX_GPS_LOST_NUM) {
            if (Date().time - firstGpsLostDate < GPS_LOST_NUM_EXAMINATION_WINDOW_DURATION_MS) {
                        ineTrackerLogger.logI(
                            COMPONENT,
                            "Max restart attempt ($MAX_GPS_LOST_NUM) within given time window" +
                                    " ($GPS_LOST_NUM_EXAMINATION_WINDOW_DURATION_MS ms) reached. Giving up.")
                return
            } else {
                ineTrackerLogger.logI(COMPONENT,
                    "Resetting gpsLostCount because give-up logic not triggered")
                gpsLostCount = 0
            }
        }
        val runTimeBeforeRestart = Date().time - lastStartTs
        ineTrackerLogger.logI(COMPONENT, "Runtime $runTimeBeforeRestart ms before restart.")
        // The restart is a full stop and start, so every listener and the GNSS callback are
        // registered again.
        stop("onGpsLost")
        ineTrackerLogger.logI(COMPONENT, "Scheduling start in $WAIT_BEFORE_RESTART_MS ms")
        // If another start runs during the delay, this one only logs that it is already started.
        trackerServiceScheduler.postDelayed({ start("onGpsLost") }, WAIT_BEFORE_RESTART_MS)
    }
}
