/*
 * Hears each new SleepState, called inside SleepStateContext's synchronized transitions.
 */
package com.talvivex.tracker.sleep

import com.talvivex.tracker.sleep.states.SleepState

interface SleepStateChangeListener {
    fun onStateChange(sleepState: SleepState)
}
