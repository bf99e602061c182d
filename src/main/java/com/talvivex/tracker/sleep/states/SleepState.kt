package com.talvivex.tracker.sleep.states

import com.talvivex.tracker.sleep.location.LocationSleepType

/**
 * States of SleepStateContext: awake, asleep by the accelerometer, by location, or by both.
 */
sealed class SleepState {
    override fun toString(): String = javaClass.simpleName
}

class AliveState : SleepState()

class AccelerometerSleepState : SleepState()

class LocationSleepState(val locationSleepType: LocationSleepType) : SleepState() {
    override fun toString() = "LocationSleepState($locationSleepType)"
}

class AccelerometerAndLocationSleepState(val locationSleepType: LocationSleepType) : SleepState() {
    override fun toString() = "AccelerometerAndLocationSleepState($locationSleepType)"
}
