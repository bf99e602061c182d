package com.talvivex.tracker.sleep.location

import com.talvivex.tracker.sleep.SleepLogic

/**
 * value is the SLEEP_START payload of this kind of location sleep.
 */
enum class LocationSleepType(val value: String) {
    NO_LOCATION(SleepLogic.NO_LOCATION_SLEEP),
    BAD_LOCATION(SleepLogic.BAD_LOCATION_SLEEP)
}
