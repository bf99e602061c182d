/*
 * Dispatches a broadcast's STATE extra to ToggleStateService as a turn-on or turn-off call, after
 * logging it.
 */
package com.talvivex.tracker.notification.togglestate

import android.content.Context
import android.content.Intent

import com.talvivex.tracker.log.IneTrackerLogger

import dagger.android.DaggerBroadcastReceiver

import javax.inject.Inject

class ToggleStateReceiver @Inject constructor() : DaggerBroadcastReceiver() {

    @Inject
    lateinit var ineTrackerLogger: IneTrackerLogger

    @Inject
    lateinit var toggleStateService: ToggleStateService

    override fun onReceive(context: Context, intent: Intent) {
        // This call performs the Dagger injection, so the lateinit fields below stay unset until
        // it returns.
        super.onReceive(context, intent)
        ineTrackerLogger.logI(COMPONENT, "onReceive: ${intent.getStringExtra(STATE_PARAMNAME)}")
        // A missing extra (null) or any other value reaches else and throws, so senders must use
        // TURNON or TURNOFF exactly.
        when (intent.getStringExtra(STATE_PARAMNAME)) {
            STATE_TURNON_NAME -> toggleStateService.turnOn()
            STATE_TURNOFF_NAME -> toggleStateService.turnOff()
            else -> throw RuntimeException("Unexpected state: ${intent.getStringExtra(STATE_PARAMNAME)}")
        }
    }

    companion object {
        const val COMPONENT = "TOGGLE_STATE"
        const val STATE_PARAMNAME = "STATE"
        const val STATE_TURNON_NAME = "TURNON"
        const val STATE_TURNOFF_NAME = "TURNOFF"
    }
}
