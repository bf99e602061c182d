package com.talvivex.simpleclient.util

import androidx.appcompat.app.AppCompatActivity
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.sos.SosMessageSender
import com.talvivex.tracker.util.PermissionManager
import javax.inject.Inject

/**
 * Sends the SOS SMS from a screen: when the SMS permission is missing it is asked for first
 * (request code 996), and the activity calls sendSos again once it is granted.
 */
class SmsSender @Inject constructor(private val sosMessageSender: SosMessageSender,
                                    private val trackerConfig: TrackerConfig,
                                    private val ineTrackerLogger: IneTrackerLogger,
                                    private val permissionManager: PermissionManager) {

    fun sendSos(activity: AppCompatActivity) {
        if (!trackerConfig.sosSmsSendEnabled) {
            ineTrackerLogger.logI(COMPONENT, "SOS SMS sending is disabled.")
            return
        }
        if (permissionManager.isSendSmsPermissionGranted()) {
            ineTrackerLogger.logI(COMPONENT, "Sending SOS SMS.")
            sosMessageSender.sendSosSms()
        } else {
            ineTrackerLogger.logI(COMPONENT, "No SEND_SMS permission yet, asking for it before sending.")
            permissionManager.askForSendSmsPermissionBeforeSend(activity)
        }
    }

    companion object {
        const val COMPONENT = "SOS"
    }
}
