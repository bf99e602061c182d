/*
 * Decides when location tracking should sleep, based on the stream of location fixes. Each fix
 * goes to BadLocationDecisionMaker, which can trigger BAD_LOCATION sleep, and may also push back a
 * delayed runnable on TrackerServiceScheduler that triggers NO_LOCATION sleep if fixes stop.
 * Either sleep schedules a WakeupWorkManager wakeup with the matching action. startOrReset arms
 * the timer and clears the decision maker; stop disarms the timer.
 */
package com.talvivex.tracker.sleep.location

import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.allopen.OpenClassOnDebug
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.sleep.SleepStateContext
import com.talvivex.tracker.sleep.location.LocationSleepType.BAD_LOCATION
import com.talvivex.tracker.sleep.location.LocationSleepType.NO_LOCATION
import com.talvivex.tracker.sleep.location.WakeupReceiver.Companion.wakeupBadLocationAction
import com.talvivex.tracker.sleep.location.WakeupReceiver.Companion.wakeupNoLocationAction
import javax.inject.Inject
import javax.inject.Singleton

@OpenClassOnDebug
@Singleton
open class LocationSleepLogic @Inject constructor(private val trackerConfig: TrackerConfig,
                                                  private val sleepStateContext: SleepStateContext,
                                                  private val trackerServiceScheduler: TrackerServiceScheduler,
                                                  private val badLocationDecisionMaker: BadLocationDecisionMaker,
                                                  private val wakeupWorkManager: WakeupWorkManager
) {
    /**
     * Time of the last timer reset, in the same units as the time arguments; it only throttles
     * resets.
     */
    private var lastNoLocationResetTime = 0L

    fun startOrReset(time: Long) {
        resetNoLocationScheduler(time)
        badLocationDecisionMaker.reset()
    }

    fun stop() {
        trackerServiceScheduler.removeCallbacks(noLocationRunnable)
    }

    fun onLocationChanged(time: Long, accuracy: Float) {
        checkBadLocationCriteria(time, accuracy)
        checkNoLocationCriteria(time)
    }

    private fun checkBadLocationCriteria(time: Long, accuracy: Float) {
        if (badLocationDecisionMaker.checkBadLocationCriteria(time, accuracy)) {
            sleepStateContext.locationSleep(BAD_LOCATION)
            wakeupWorkManager.scheduleWakeUp(wakeupBadLocationAction)
        }
    }

    private fun checkNoLocationCriteria(time: Long) {
        // Throttles reposting: with a minimum of 10 and the last reset at 0, a fix at 3 leaves the
        // deadline where it was and a fix at 11 moves it, so NO_LOCATION can fire somewhat less
        // than noLocationSleepTimeThreshold after the last fix.
        if (time - lastNoLocationResetTime >= trackerConfig.minimumTimeToResetNoLocationScheduler) {
            resetNoLocationScheduler(time)
        }
    }

    private fun resetNoLocationScheduler(time: Long) {
        lastNoLocationResetTime = time
        // Removing first keeps at most one pending runnable; this relies on noLocationRunnable
        // being one shared instance.
        trackerServiceScheduler.removeCallbacks(noLocationRunnable)
        trackerServiceScheduler.postDelayed(noLocationRunnable, trackerConfig.noLocationSleepTimeThreshold)
    }

    private val noLocationRunnable = Runnable {
        sleepStateContext.locationSleep(NO_LOCATION)
        wakeupWorkManager.scheduleWakeUp(wakeupNoLocationAction)
    }


}
