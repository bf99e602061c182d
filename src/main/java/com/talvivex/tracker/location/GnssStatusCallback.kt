/*
 * Receives GNSS engine events from LocationManager and turns them into extended data records for
 * DataService. It sends HAVE_GPS when the engine starts, GPS_LOST when it stops, and rate-limited
 * satellite counts on status updates. Satellites are counted only while all location permissions
 * are granted; otherwise StateHandler.permissionsMissing is set. onStopped also clears the
 * rate-limit timestamp and forwards the loss to gpsLostCallback, which LocationLogic sets before
 * it registers this callback, so a restart can follow.
 */
package com.talvivex.tracker.location

import android.location.GnssStatus
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.network.DataService
import com.talvivex.tracker.state.StateHandler
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import com.talvivex.tracker.util.PermissionManager
import javax.inject.Inject

class GnssStatusCallback @Inject constructor(
    private val permissionManager: PermissionManager,
    private val dataService: DataService,
    private val ineTrackerLogger: IneTrackerLogger,
    private val trackerConfig: TrackerConfig,
    private val stateHandler: StateHandler
) : GnssStatus.Callback() {
    /**
     * Called from onStopped; LocationLogic implements it to restart location updates.
     */
    interface GpsLostCallback {
        fun onGpsLost()
    }

    /**
     * Time in ms when satellite counts were last sent; null means the next status update is sent
     * at once.
     */
    private var lastGpsStatusCheck: Long? = null
    var gpsLostCallback: GpsLostCallback? = null

    /*
    Satellite status
     */
    override fun onSatelliteStatusChanged(status: GnssStatus) {
        try {
            if (permissionManager.areAllLocationPermissionsGranted) {
                handleSatNum(status)
            } else {
                // Only the flag is set; no satellite counts are sent for this update.
                stateHandler.permissionsMissing = true
            }
        } catch (e: SecurityException) {
            ineTrackerLogger.logE("STATE",
                    "SecurityException caught. Most likely location permission was revoked.", e)
        }
    }

    override fun onStarted() {
        ineTrackerLogger.logI("STATE",
            "handleGpsStatus GPS_EVENT_STARTED")
        dataService.newExtData(ExtDataFactory.create(ExtendedDataType.HAVE_GPS, ""))
    }

    override fun onStopped() {
        dataService.newExtData(ExtDataFactory.create(ExtendedDataType.GPS_LOST, ""))
        // Clearing the timestamp makes the first status update after a restart report satellite
        // counts at once.
        lastGpsStatusCheck = null
        // Runs after GPS_LOST has been handed to DataService.
        gpsLostCallback?.onGpsLost()
    }

    override fun onFirstFix(ttffMillis: Int) {
    }

    /**
     * Check how many satelites are being tracked
     */
    private fun handleSatNum(status: GnssStatus?) {
        val now = System.currentTimeMillis()
        if (status != null && statusCheckIntervalPassed(now)) {
            lastGpsStatusCheck = now
            var satNum = 0
            var allSatNum = 0
            // allSatNum counts every satellite in the status, satNum only those used in the fix;
            // e.g. 12 satellites with 7 in the fix send GPS_SAT_NUM "7" and GPS_ALL_SAT_NUM "12".
            for (i in 0 until status.satelliteCount) {
                allSatNum++
                if (status.usedInFix(i)) {
                    satNum++
                }
            }
            val satelliteNumberExtensionData =
                ExtDataFactory.create(ExtendedDataType.GPS_SAT_NUM, satNum.toString())
            dataService.newExtData(satelliteNumberExtensionData)

            val allSatelliteNumberExtensionData =
                ExtDataFactory.create(ExtendedDataType.GPS_ALL_SAT_NUM, allSatNum.toString())
            dataService.newExtData(allSatelliteNumberExtensionData)
        }
    }

    /**
     * True when nothing was sent yet, or when strictly more than gpsStatusMinimumSendInterval ms
     * have passed; e.g. with interval 10000, last 1000 and now 11000, the difference is 10000,
     * which is not more, so the update is skipped.
     */
    private fun statusCheckIntervalPassed(now: Long) =
        lastGpsStatusCheck?.let {now - it > trackerConfig.gpsStatusMinimumSendInterval} ?: true
}
