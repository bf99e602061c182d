/*
 * Runs the stoppage timer that decides accelerometer sleep. Each reset cancels sleepTask and posts
 * it again after stoppageTimerDelayInMs, so sleep fires only after that long with no reset. When
 * the task fires, a last known speed above the configured maximum rearms the timer; otherwise
 * isSleep is set and the sleep context is notified. As a singleton, its isSleep and lastResetTime
 * are shared by every holder.
 */
package com.talvivex.tracker.sleep.accelerometer

import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.allopen.OpenClassOnDebug
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.sleep.SleepStateContext
import javax.inject.Inject
import javax.inject.Singleton

@OpenClassOnDebug
@Singleton
open class AccelerometerSleepScheduler @Inject constructor(
    private val trackerConfig: TrackerConfig,
    private val trackerServiceScheduler: TrackerServiceScheduler,
    private val sleepStateContext: SleepStateContext,
    private val lastLocationCache: LastLocationCache
) {

    /**
     * Set only by onSleep and cleared only by wakeUpAndResetIfSleeping.
     */
    private var isSleep = false

    /**
     * Starts at 0, so the first wakeUp called with a real clock time passes the threshold check.
     */
    private var lastResetTime = 0L

    /**
     * A single Runnable instance, so removeCallbacks can target the earlier post.
     */
    private val sleepTask = Runnable { onSleep() }


    /**
     * While awake, the timer is rescheduled only if the last reset was at least
     * sleepResetThreshold ago.
     */
    open fun wakeUp(currentTime: Long) {
        // A sleeping scheduler is woken and rearmed regardless of the threshold.
        if (!wakeUpAndResetIfSleeping(currentTime)) {
            if (lastResetIsOldEnough(currentTime)) {
                resetSleepScheduler(currentTime)
            }
        }
    }

    private fun lastResetIsOldEnough(currentTime: Long): Boolean {
        // Only a reset moves lastResetTime. With threshold 1000 and a reset at 5000, a call at
        // 5600 gives false and one at 6000 gives true.
        return lastResetTime + trackerConfig.sleepResetThreshold <= currentTime
    }

    open fun resetSleepScheduler(currentTime: Long) {
        lastResetTime = currentTime
        // Removing before posting is what lets a reset postpone sleep instead of leaving an
        // earlier run pending.
        trackerServiceScheduler.removeCallbacks(sleepTask)
        trackerServiceScheduler.postDelayed(sleepTask, trackerConfig.stoppageTimerDelayInMs)
    }

    open fun wakeUpAndResetIfSleeping(currentTime: Long): Boolean {
        return if (isSleep) {
            isSleep = false
            resetSleepScheduler(currentTime)
            // The context is notified after isSleep is cleared and the timer is rearmed.
            sleepStateContext.accelerometerWakeUp()
            true
        } else false
    }

    private fun onSleep() {
        // With a maximum of 2 m/s, a cached speed of 5 rearms the timer and stays awake, while a
        // speed of 1 enters sleep.
        if (lastLocationCache.getSpeed() > trackerConfig.maximumsSpeedFoAccelerometerSleepInMps) {
            resetSleepScheduler(System.currentTimeMillis())
        }
        else {
            isSleep = true
            sleepStateContext.accelerometerSleep()
        }
    }

    open fun stop() {
        // Cancels only the pending task; isSleep keeps its value.
        trackerServiceScheduler.removeCallbacks(sleepTask)
    }
}
