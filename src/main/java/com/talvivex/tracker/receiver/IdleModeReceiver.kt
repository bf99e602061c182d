/*
 * Logs under the DOZE tag whether the device is in idle mode each time an idle-mode change is
 * broadcast; other actions are ignored.
 */
package com.talvivex.tracker.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.talvivex.tracker.log.IneTrackerLogger
import javax.inject.Inject

class IdleModeReceiver @Inject constructor(
        private val ineTrackerLogger: IneTrackerLogger
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED == intent?.action) {
            // The broadcast carries no flag, so the current state is read from PowerManager.
            val powerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager

            ineTrackerLogger.logI("DOZE", "App is in idle: ${powerManager.isDeviceIdleMode}")
        }
    }
}
