/*
 * Schedules a one-time WorkManager job that runs after locationSleepInMillis and hands the given
 * action string to WakeupWorker through input data under the key "action". Each call enqueues a
 * separate request and cancels none.
 */
package com.talvivex.tracker.sleep.location

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talvivex.tracker.allopen.OpenClassOnDebug
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@OpenClassOnDebug
@Singleton
open class WakeupWorkManager @Inject constructor(
        private val trackerConfig: TrackerConfig,
        private val ineTrackerLogger: IneTrackerLogger
) {

    fun scheduleWakeUp(actionValue: String) {
        // The logged time is computed from the current clock before enqueueing, so it only
        // approximates when the work runs.
        ineTrackerLogger.logD("SLEEP", "Scheduling wakeup at " + Date(Date().time + trackerConfig.locationSleepInMillis))

        val data = Data.Builder()
                .putString("action", actionValue)
                .build()

        val workRequest = OneTimeWorkRequest.Builder(WakeupWorker::class.java)
                .setInputData(data)
                .setInitialDelay(trackerConfig.locationSleepInMillis, TimeUnit.MILLISECONDS)
                .build()

        WorkManager.getInstance()?.enqueue(workRequest)
    }
}
