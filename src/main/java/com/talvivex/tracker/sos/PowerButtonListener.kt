/*
 * Detects rapid power-button presses from screen on and off broadcasts and raises an SOS. Each
 * event updates a shared triggerCounter, and when it reaches sosTriggerCountForSend the listener
 * optionally sends an SOS SMS through SosMessageSender, posts an SOS extended-data record to
 * DataService and vibrates. After a send, events within sosMinTimeBetweenSosSends keep resetting
 * the counter.
 */
package com.talvivex.tracker.sos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Vibrator
import android.view.Display
import com.talvivex.tracker.R
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.network.DataService
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PowerButtonListener @Inject constructor(private val trackerConfig: TrackerConfig,
                                              private val context: Context,
                                              private val dataService: DataService,
                                              private val sosMessageSender: SosMessageSender
) : BroadcastReceiver() {
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    private val sosPattern = longArrayOf(0, 100, 30, 100, 30, 100, 200, 200, 30, 200, 30, 200, 200, 100, 30, 100, 30, 100)

    private var triggerCounter = 0
    private var lastScreenOn = 0L
    private var lastScreenOff = 0L
    private var lastSentSos = 0L

    override fun onReceive(context: Context, intent: Intent) {
        val now = System.currentTimeMillis()

        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> {
                testForForConstraintsAndAdjustCounter(lastScreenOff, now)
                sendIfNeeded(now)
                lastScreenOff = now
            }

            Intent.ACTION_SCREEN_ON -> {
                // An on broadcast while every display is off is ignored entirely, leaving the
                // counter and lastScreenOn untouched.
                if (!doubleCheckScreenOn()) return
                testForForConstraintsAndAdjustCounter(lastScreenOn, now)
                sendIfNeeded(now)
                lastScreenOn = now
            }

            Intent.ACTION_USER_PRESENT -> {
            }
        }
    }

    private fun testForForConstraintsAndAdjustCounter(lastScreenActionTime: Long, now: Long) {
        // Each event is compared with the previous event of the same kind. With a limit of 1000
        // and a trigger count of 3, off at 0, on at 300, off at 600 (count 1), on at 900 (2), off
        // at 1200 (3) triggers a send; any slow gap resets to zero.
        val pressedQuickly = now - lastScreenActionTime <= trackerConfig.sosMaxTimeBetweenThreePresses
        if (now - lastSentSos > trackerConfig.sosMinTimeBetweenSosSends &&
                pressedQuickly) {
            triggerCounter++
        } else {
            triggerCounter = 0
        }
    }

    private fun sendIfNeeded(now: Long) {
        if (triggerCounter >= trackerConfig.sosTriggerCountForSend) {
            triggerCounter = 0
            if (trackerConfig.sosSmsSendEnabled) {
                sosMessageSender.sendSosSms()
            }
            dataService.newExtData(ExtDataFactory.create(ExtendedDataType.SOS, context.getString(R.string.event_type_sos)))
            lastSentSos = now
            vibrate()
        }
    }

    /**
     * Returns true when any display is in a state other than STATE_OFF; an empty display list
     * gives false.
     */
    private fun doubleCheckScreenOn(): Boolean {
        val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displays = dm.displays

        for (display in displays) {
            if (display.state != Display.STATE_OFF) {
                return true
            }
        }

        return false
    }

    private fun vibrate() {
        // A repeat index of -1 plays the pattern once.
        vibrator.vibrate(sosPattern, -1)
    }
}
