/*
 * Handles boot-time work on the JobIntentService queue. After Dagger injects its fields,
 * onHandleWork checks the start-on-boot setting, the native id and the location permissions. It
 * then runs the auto-pair step, and that step's callback sets the gateway port and starts
 * TrackerService in the foreground. If any check fails, only the first log line is written.
 */
package com.talvivex.simpleclient.autostart

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.talvivex.simpleclient.Flavor
import com.talvivex.simpleclient.util.TryAutoPairBasedOnNativeId
import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.util.PermissionManager

import dagger.android.AndroidInjection

import javax.inject.Inject

/**
 * [JobIntentService] that starts the TrackerService as a foreground service after boot,
 * if starting on boot is enabled and the location permissions are granted.
 */
class StartOnBootService : JobIntentService() {

    companion object {
        const val COMPONENT = "START_ON_BOOT"
        // Unique job ID for this service.
        private const val JOB_ID = 1

        @JvmStatic
        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(context, StartOnBootService::class.java, JOB_ID, work)
        }
    }

    @Inject
    lateinit var ineTrackerLogger: IneTrackerLogger
    @Inject
    lateinit var permissionManager: PermissionManager
    @Inject
    lateinit var trackerConfig: TrackerConfig
    @Inject
    lateinit var tryAutoPairBasedOnNativeId: TryAutoPairBasedOnNativeId

    override fun onCreate() {
        // Fills the @Inject fields; without this, the first field access in onHandleWork throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onHandleWork(intent: Intent) {
        ineTrackerLogger.logI(COMPONENT, "OnHandleWork of StartOnBootService called. StartOnBoot property: ${trackerConfig.startOnBoot}. "
                + "NativeId: ${trackerConfig.nativeId}")

        // Both must hold: starting on boot is enabled, and the native id differs from the literal
        // "ErrorNoNativeId".
        if (trackerConfig.startOnBoot && trackerConfig.nativeId != "ErrorNoNativeId") {
            initAndBindService()
        }
    }
    private fun initAndBindService() {
        // Without every location permission, nothing starts and nothing more is logged.
        if (!permissionManager.areAllLocationPermissionsGranted) {
            return
        }

        ineTrackerLogger.logI(COMPONENT, "TrackerService can start now.")

        // Try to pair based on the native id, then start the tracker service
        tryAutoPairBasedOnNativeId.execute {

            // This runs only if execute calls the block; the port is stored in the config before
            // the start call below.
            trackerConfig.serverPort = Flavor.gatewayPort

            // Start TrackerService
            val intent = Intent(this, TrackerService::class.java)

            ineTrackerLogger.logI(COMPONENT, "Starting trackerService with startForegroundService (post Android O)")
            // The started service must call startForeground soon after this call, or the system
            // stops it.
            startForegroundService(intent)
        }
    }
}
