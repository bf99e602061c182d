/*
 * Reacts to power-save-mode change broadcasts by logging the new mode and then calling
 * StateHandler.sendStatus; any other action is ignored.
 */
package com.talvivex.tracker.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.state.StateHandler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PowerSaveModeReceiver @Inject constructor(
        private val ineTrackerLogger: IneTrackerLogger,
        private val stateHandler: StateHandler
) : BroadcastReceiver() {
    companion object {
        /**
         * Tag used for every log line this receiver writes.
         */
        const val COMPONENT = "PowerSaveModeReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (PowerManager.ACTION_POWER_SAVE_MODE_CHANGED == intent.action) {
            try {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                ineTrackerLogger.logI(COMPONENT, "Power saving mode has changed to ${powerManager.isPowerSaveMode}")
                stateHandler.sendStatus()
            } catch (e: Exception) {
                ineTrackerLogger.logI(COMPONENT, "Exception while trying to query power save mode.")
            }
        }
    }
}
