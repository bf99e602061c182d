package com.talvivex.tracker.sleep

import com.talvivex.tracker.sleep.location.LocationSleepType
import com.talvivex.tracker.sleep.states.AccelerometerAndLocationSleepState
import com.talvivex.tracker.sleep.states.AccelerometerSleepState
import com.talvivex.tracker.sleep.states.AliveState
import com.talvivex.tracker.sleep.states.LocationSleepState
import com.talvivex.tracker.sleep.states.SleepState
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The sleep state machine. The accelerometer and the location side sleep and wake up on their
 * own; the state is asleep while either of them sleeps. Listeners hear every change of state.
 */
@Singleton
class SleepStateContext @Inject constructor() {

    private val listeners = CopyOnWriteArrayList<SleepStateChangeListener>()

    var state: SleepState = AliveState()
        private set

    fun registerStateChangeListener(listener: SleepStateChangeListener) {
        listeners.addIfAbsent(listener)
    }

    @Synchronized
    fun accelerometerSleep() = moveTo(
        when (val s = state) {
            is AliveState -> AccelerometerSleepState()
            is LocationSleepState -> AccelerometerAndLocationSleepState(s.locationSleepType)
            else -> s
        }
    )

    @Synchronized
    fun accelerometerWakeUp() = moveTo(
        when (val s = state) {
            is AccelerometerSleepState -> AliveState()
            is AccelerometerAndLocationSleepState -> LocationSleepState(s.locationSleepType)
            else -> s
        }
    )

    @Synchronized
    fun locationSleep(type: LocationSleepType) = moveTo(
        when (val s = state) {
            is AliveState -> LocationSleepState(type)
            is AccelerometerSleepState -> AccelerometerAndLocationSleepState(type)
            is LocationSleepState -> if (s.locationSleepType == type) s else LocationSleepState(type)
            is AccelerometerAndLocationSleepState ->
                if (s.locationSleepType == type) s else AccelerometerAndLocationSleepState(type)
        }
    )

    /**
     * A wake-up of another sleep type than the current one is stale (that sleep was replaced) and
     * changes nothing.
     */
    @Synchronized
    fun locationWakeUp(type: LocationSleepType) = moveTo(
        when (val s = state) {
            is LocationSleepState -> if (s.locationSleepType == type) AliveState() else s
            is AccelerometerAndLocationSleepState ->
                if (s.locationSleepType == type) AccelerometerSleepState() else s
            else -> s
        }
    )

    private fun moveTo(next: SleepState) {
        if (next === state) return
        state = next
        listeners.forEach { it.onStateChange(next) }
    }
}
