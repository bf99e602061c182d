package com.talvivex.tracker.network

import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class UploadDetailedRouteHandler @Inject constructor(private val nyomIoServiceProxy: NyomIoServiceProxy,
                                                              private val trackerServiceScheduler: TrackerServiceScheduler,
                                                              private val trackerConfig: TrackerConfig,
                                                              private val uploadDetailedRouteJobFactory : Provider<UploadDetailedRouteJob>,
                                                              private val ineTrackerLogger: IneTrackerLogger) {

    /**
     * Guards start and stop, so repeated calls to either are no-ops until the other is called.
     */
    private val started : AtomicBoolean = AtomicBoolean(false)

    /**
     * Uploads the saved route diffs, then schedules the next upload.
     */
    private val scheduledUploadRunnable : Runnable = Runnable {
        try {
            val uploadDetailedRouteJob = uploadDetailedRouteJobFactory.get()
            // send writes only to a stream that beforeStart has supplied. Before that, its ?.
            // calls skip everything.
            nyomIoServiceProxy.uploadRoutes(uploadDetailedRouteJob)
            uploadDetailedRouteJob.send()
        } catch (t : Throwable) {
            ineTrackerLogger.logE("PROTOCOL","Error while executing detailed route upload.", t)
        }
        // Reschedules outside the try, so a failed upload still queues the next attempt instead of
        // ending the cycle. After stop nothing is rescheduled.
        if (started.get()) schedule()
    }

    fun start() {
        ineTrackerLogger.logI("PROTOCOL", "Detailed Route upload started")

        // getAndSet lets only the first caller run the immediate upload. Later calls only log.
        if (started.getAndSet(true)) return
        scheduledUploadRunnable.run()
    }

    private fun schedule() {
        trackerServiceScheduler
            .postDelayed(scheduledUploadRunnable,
                        trackerConfig.detailedLocationSendTimeInMillis)
    }

    fun stop() {
        if (!started.getAndSet(false)) return
        // Cancels the pending run. An upload already running sees started cleared and does not
        // reschedule.
        trackerServiceScheduler.removeCallbacks(scheduledUploadRunnable)
        ineTrackerLogger.logI("PROTOCOL", "Detailed Route upload stopped")
    }
}
