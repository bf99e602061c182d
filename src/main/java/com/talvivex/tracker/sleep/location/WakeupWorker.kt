/*
 * Runs the delayed work from WakeupWorkManager: it forwards the stored action as an explicit
 * broadcast to WakeupReceiver and always reports success, even when the action key is missing.
 */
package com.talvivex.tracker.sleep.location

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters

class WakeupWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val action : String? = inputData.getString("action")
        val intent = Intent(applicationContext, WakeupReceiver::class.java)
        intent.action = action
        applicationContext.sendBroadcast(intent)

        return Result.success()
    }
}
