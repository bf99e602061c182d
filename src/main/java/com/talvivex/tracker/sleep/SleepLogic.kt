/*
 * Turns sleep detection on and off and reacts to each sleep state change. The object registers
 * with the sleep state context when it is built, so onStateChange receives every transition. An
 * AliveState starts location tracking, resets both detectors, records a SLEEP_END entry and marks
 * the state handler awake. Any other state stops location tracking, records SLEEP_START with a
 * value chosen by state type, and marks the handler asleep, but only when it is not already
 * asleep. The started flag stops start from running twice before stop is called.
 */
package com.talvivex.tracker.sleep

import com.talvivex.tracker.location.LocationLogic
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.network.DataService
import com.talvivex.tracker.sleep.accelerometer.AccelerometerSleepLogic
import com.talvivex.tracker.sleep.location.LocationSleepLogic
import com.talvivex.tracker.sleep.states.AccelerometerAndLocationSleepState
import com.talvivex.tracker.sleep.states.AccelerometerSleepState
import com.talvivex.tracker.sleep.states.AliveState
import com.talvivex.tracker.sleep.states.LocationSleepState
import com.talvivex.tracker.sleep.states.SleepState
import com.talvivex.tracker.state.StateHandler
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class SleepLogic @Inject constructor(
        sleepStateContext: SleepStateContext,
        private val accelerometerSleepLogic: AccelerometerSleepLogic,
        private val locationSleepLogic: LocationSleepLogic,
        private val locationLogic: LocationLogic,
        private val dataService: DataService,
        private val stateHandler: StateHandler,
        private val ineTrackerLogger: IneTrackerLogger
): SleepStateChangeListener {

    /**
     * Atomic, so when start is called concurrently only one caller wins compareAndSet; stop clears
     * it so a later start can run again.
     */
    private val started = AtomicBoolean(false)

    init {
        // Registration does not wait for start, so onStateChange is wired up as soon as the object
        // is constructed.
        sleepStateContext.registerStateChangeListener(this)
    }

    fun start()
    {
        // Only the first caller flips false to true; a second start before stop takes the warning
        // branch and leaves both detectors untouched.
        if (started.compareAndSet(false, true)) {
            stateHandler.sleepLogicStarted = true
            ineTrackerLogger.logI(COMPONENT, "Sleep Logic started")
            accelerometerSleepLogic.start()
            locationSleepLogic.startOrReset(System.currentTimeMillis())
        }
        else {
            ineTrackerLogger.logW("LOCATION_LOGIC", "Cannot start SleepLogic, it is already started.")
        }
    }

    /**
     * Has no started guard, so every step runs even if start never ran.
     */
    fun stop()
    {
        stateHandler.sleepLogicStarted = false
        accelerometerSleepLogic.stop()
        locationSleepLogic.stop()
        ineTrackerLogger.logI(COMPONENT, "Sleep Logic stopped")
        // Cleared only after both detectors have stopped.
        started.set(false)
    }

    /**
     * The accelerometer detector gets the caller's time, but the location detector restarts from
     * the current clock.
     */
    private fun forceWakeUp(timeMillis: Long) {
        accelerometerSleepLogic.wakeUpAndResetIfSleeping(timeMillis)
        locationSleepLogic.startOrReset(System.currentTimeMillis())
    }

    override fun onStateChange(sleepState: SleepState) {
        ineTrackerLogger.logI(COMPONENT, "Sleep state change $sleepState")
        if (sleepState is AliveState) {
            onMovementDetected()
        }
        else {
            onStoppageDetected(sleepState)
        }
    }

    /**
     * Not guarded by isSleep, so each AliveState writes a SLEEP_END entry even when already awake.
     */
    private fun onMovementDetected() {
        locationLogic.start("Sleep exit")
        forceWakeUp(System.currentTimeMillis())
        dataService.newExtData(ExtDataFactory.create(ExtendedDataType.SLEEP_END, ""))
        stateHandler.setSleep(false, AWAKE)
    }

    private fun onStoppageDetected(sleepState: SleepState) {
        // Prevents duplicate starts: a LocationSleepState followed by an AccelerometerSleepState
        // records only the first, and the first sleep value is kept.
        if (!stateHandler.isSleep) {
            locationLogic.stop("Entering sleep")
            val sleepValue = getSleepStateValue(sleepState)
            dataService.newExtData(ExtDataFactory.create(ExtendedDataType.SLEEP_START, sleepValue))
            stateHandler.setSleep(true, sleepValue)
        }
    }

    // Unknown sleep states are reported as accelerometer sleep
    private fun getSleepStateValue(sleepState: SleepState): String {
        // For example, an AccelerometerAndLocationSleepState maps to
        // ACCELEROMETER_AND_LOCATION_SLEEP, while a LocationSleepState passes on its own
        // locationSleepType value.
        return when (sleepState) {
            is LocationSleepState -> sleepState.locationSleepType.value
            is AccelerometerSleepState -> ACCELEROMETER_SLEEP
            is AccelerometerAndLocationSleepState -> ACCELEROMETER_AND_LOCATION_SLEEP
            else -> ACCELEROMETER_SLEEP
        }
    }

    companion object {
        const val COMPONENT = "SLEEP"
        /**
         * AWAKE is what setSleep stores on wake-up; ACCELEROMETER_SLEEP and
         * ACCELEROMETER_AND_LOCATION_SLEEP are the values this class puts into SLEEP_START
         * entries.
         */
        const val AWAKE = "1"
        const val NO_LOCATION_SLEEP = "2"
        const val BAD_LOCATION_SLEEP = "3"
        const val ACCELEROMETER_SLEEP = "4"
        const val ACCELEROMETER_AND_LOCATION_SLEEP = "5"
    }

}
