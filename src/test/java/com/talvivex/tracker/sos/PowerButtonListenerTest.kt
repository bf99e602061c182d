/*
 * Imitates power-button presses by sending the listener alternating screen on and off intents 300
 * ms apart and counts the SOS items queued in the test graph. The seventh toggle is expected to
 * queue exactly one SOS, and six more toggles right after it are expected to add none.
 */
package com.talvivex.tracker.sos

import android.content.Intent
import android.os.SystemClock
import com.talvivex.tracker.SimpleTrackerApp
import com.talvivex.tracker.TrackerTestGraph
import com.talvivex.tracker.storage.entity.ExtendedDataType.SOS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SimpleTrackerApp::class)
class PowerButtonListenerTest {

    private val graph = TrackerTestGraph()
    private val listener = PowerButtonListener(graph.config, graph.context, graph.dataService,
        SosMessageSender(graph.config, graph.context, graph.logger, graph.lastLocationCache))
    /**
     * Starts true, so the first toggle sends SCREEN_OFF.
     */
    private var screenOn = true

    @After
    fun tearDown() = graph.close()

    private fun toggle() {
        // Under Robolectric this moves the simulated clock forward by 300 ms instead of blocking
        // the thread.
        SystemClock.sleep(300)
        screenOn = !screenOn
        listener.onReceive(graph.context, Intent(if (screenOn) Intent.ACTION_SCREEN_ON else Intent.ACTION_SCREEN_OFF))
    }

    @Test
    fun fiveQuickTogglesRaiseOneSosAndMoreWithinTheCooldownDoNot() {
        // A press (off, on) starts the sequence; each quick toggle after it counts.
        repeat(2) { toggle() }
        repeat(4) { toggle() }
        assertEquals(0, graph.queued(SOS).size)
        toggle()
        assertEquals(listOf<String?>("SOS"), graph.queued(SOS))

        repeat(6) { toggle() }
        assertEquals(1, graph.queued(SOS).size)
    }
}
