/*
 * Exercises the tracker's sleep state machine on a test graph, driving it with accelerometer
 * resets and wake-ups, synthetic location fixes and simulated time on the scheduler's looper. The
 * first test walks from alive to accelerometer sleep, to combined accelerometer-and-location
 * sleep, through a location wake-up back to alive and finally to location-only sleep, checking
 * after each step whether the location provider is registered and, at the end, which sleep items
 * were queued. The second checks that movement reported at half the reset threshold lets no state
 * change reach a registered listener.
 */
package com.talvivex.tracker.sleep

import androidx.work.Configuration
import androidx.work.WorkManager
import com.talvivex.testutil.forgetEarlierWorkManager
import com.talvivex.tracker.SimpleTrackerApp
import com.talvivex.tracker.TrackerTestGraph
import com.talvivex.tracker.sleep.location.LocationSleepType.BAD_LOCATION
import com.talvivex.tracker.sleep.location.LocationSleepType.NO_LOCATION
import com.talvivex.tracker.sleep.states.AccelerometerAndLocationSleepState
import com.talvivex.tracker.sleep.states.AccelerometerSleepState
import com.talvivex.tracker.sleep.states.AliveState
import com.talvivex.tracker.sleep.states.LocationSleepState
import com.talvivex.tracker.sleep.states.SleepState
import com.talvivex.tracker.storage.entity.ExtendedDataType.SLEEP_END
import com.talvivex.tracker.storage.entity.ExtendedDataType.SLEEP_START
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = SimpleTrackerApp::class)
class SleepLogicTest {

    private val graph = TrackerTestGraph()
    private val context = graph.sleepStateContext

    @After
    fun tearDown() = graph.close()

    /**
     * Read after each transition to see whether location updates are currently running.
     */
    private fun locationRegistered() = graph.stateHandler.servicesStatus.locationProviderRegistered

    /**
     * idleFor moves the looper's clock forward by ms and runs every task that falls due, which is
     * how timers such as the stoppage delay fire here.
     */
    private fun advance(ms: Long) = shadowOf(graph.scheduler.looper).idleFor(Duration.ofMillis(ms))

    @Test
    fun movesBetweenAliveAccelerometerLocationAndBothSleepAndRestartsLocationOnWakeUp() {
        // WorkManager.initialize throws when an instance already exists, so any instance left by
        // an earlier test is dropped first.
        forgetEarlierWorkManager()
        WorkManager.initialize(graph.context, Configuration.Builder().build())
        graph.enableLocation()
        graph.config.locationDebugEnabled = false
        graph.config.badLocationSleepTimeThreshold = 60_000L
        graph.sleepLogic.start()
        graph.locationLogic.start("test")
        assertTrue(locationRegistered())

        // Still, and slow, for the stoppage delay: accelerometer sleep stops location.
        graph.accelerometerSleepScheduler.resetSleepScheduler(System.currentTimeMillis())
        // The reset at the current time followed by exactly the stoppage delay is expected to be
        // enough for accelerometer sleep.
        advance(graph.config.stoppageTimerDelayInMs)
        assertTrue(context.state is AccelerometerSleepState)
        assertTrue(graph.stateHandler.isSleep)
        assertFalse(locationRegistered())

        // Only bad fixes for the threshold: location sleep on top.
        graph.locationSleepLogic.onLocationChanged(1_000L, 100f)
        // The two fixes are 60_000 ms apart, exactly the badLocationSleepTimeThreshold set above,
        // and that span is expected to add location sleep.
        graph.locationSleepLogic.onLocationChanged(61_000L, 100f)
        assertTrue(context.state is AccelerometerAndLocationSleepState)

        // Movement wakes the accelerometer side only: location stays off.
        graph.accelerometerSleepScheduler.wakeUp(System.currentTimeMillis())
        // The cast fails the test unless the state is still a LocationSleepState, so this also
        // checks that location sleep outlived the accelerometer wake-up.
        assertEquals(BAD_LOCATION, (context.state as LocationSleepState).locationSleepType)
        assertFalse(locationRegistered())

        // The wake-up (as WakeupReceiver delivers it) makes the tracker alive and restarts location.
        graph.config.noLocationSleepTimeThreshold = 30_000L
        // noLocationSleepTimeThreshold is set just before this call so that, once location
        // restarts, 30_000 ms without any fix leads to the NO_LOCATION sleep checked below.
        context.locationWakeUp(BAD_LOCATION)
        assertTrue(context.state is AliveState)
        assertFalse(graph.stateHandler.isSleep)
        assertTrue(locationRegistered())

        // No fix at all for the no-location threshold: location sleep alone.
        advance(30_000L)
        assertEquals(NO_LOCATION, (context.state as LocationSleepState).locationSleepType)
        assertFalse(locationRegistered())
        // Across the five transitions only two SLEEP_START items, in this order, and one SLEEP_END
        // are expected, so not every state change queues one.
        assertEquals(listOf<String?>("4", "2"), graph.queued(SLEEP_START))
        assertEquals(1, graph.queued(SLEEP_END).size)
    }

    @Test
    fun movementMoreOftenThanTheResetThresholdKeepsItAwake() {
        val changes = mutableListOf<SleepState>()
        context.registerStateChangeListener(object : SleepStateChangeListener {
            override fun onStateChange(sleepState: SleepState) { changes.add(sleepState) }
        })
        // With a threshold of, say, 10_000 ms the loop reports movement at 5_000, 10_000 and so on
        // up to twice the stoppage delay, so no quiet gap reaches the threshold; a zero step would
        // make the range throw.
        val step = graph.config.sleepResetThreshold / 2
        graph.accelerometerSleepScheduler.resetSleepScheduler(0L)
        for (time in step..graph.config.stoppageTimerDelayInMs * 2 step step) {
            // Time advances before each wakeUp, so any pending sleep timer gets its chance to fire
            // between movements.
            advance(step)
            graph.accelerometerSleepScheduler.wakeUp(time)
        }
        // Any change, even a brief sleep followed by waking, would have been recorded by the
        // listener.
        assertEquals(listOf<SleepState>(), changes)
    }
}
