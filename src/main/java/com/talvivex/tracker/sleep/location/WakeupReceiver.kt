/*
 * Receives the delayed wakeup broadcast sent by WakeupWorker and ends the matching location sleep:
 * the no-location action wakes NO_LOCATION, the bad-location action wakes BAD_LOCATION, and any
 * other action, null included, is only logged.
 */
package com.talvivex.tracker.sleep.location

import android.content.Context
import android.content.Intent
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.sleep.SleepStateContext
import com.talvivex.tracker.sleep.location.LocationSleepType.BAD_LOCATION
import com.talvivex.tracker.sleep.location.LocationSleepType.NO_LOCATION
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

class WakeupReceiver : DaggerBroadcastReceiver() {

    companion object {
        const val wakeupNoLocationAction = "wakeupNoLocationAction"
        const val wakeupBadLocationAction = "wakeupBadLocationAction"
    }

    @Inject
    lateinit var ineTrackerLogger: IneTrackerLogger
    @Inject
    lateinit var sleepStateContext: SleepStateContext

    override fun onReceive(context: Context, intent: Intent) {
        // DaggerBroadcastReceiver.onReceive injects the lateinit fields, so it must run before
        // they are used.
        super.onReceive(context, intent)

        ineTrackerLogger.logD("SLEEP", "WakeupReceiver called.")

        if (intent.action == wakeupNoLocationAction) {
            sleepStateContext.locationWakeUp(NO_LOCATION)
        } else if (intent.action == wakeupBadLocationAction) {
            sleepStateContext.locationWakeUp(BAD_LOCATION)
        }
    }
}
