package com.talvivex.simpleclient.jobs

import android.location.LocationManager
import com.talvivex.simpleclient.R
import com.talvivex.tracker.checkinwebview.CheckinWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A16 the status notification follows the status, and its on/off and check-in actions act. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    private fun PairedApp.text(id: Int) = app.getString(id)

    /** Taps the notification's action with the given title, as the system delivers its intent. */
    private fun PairedApp.tap(title: Int) {
        notification().actions.single { it.title == text(title) }.actionIntent.send()
        idle(1)
    }

    @Test
    fun theNotificationShowsOkErrorSleepingAndOffAndItsActionsWork() {
        val paired = PairedApp().deviceReady()
        paired.config.checkInUsingWebView = true
        paired.start()
        paired.fix(47.5, 19.0, 5f)
        paired.waitFor("fix in the status") { paired.service.state.lastLocation != null }
        paired.idle(2)
        assertEquals(paired.text(R.string.notification_ok), paired.notificationText())

        // the GPS turned off: the status has an error
        shadowOf(paired.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        paired.waitFor("error shown") { paired.notificationText() == paired.text(R.string.notification_error) }

        // no movement for the stoppage delay: the tracker sleeps
        shadowOf(paired.service.trackerServiceScheduler.looper)
            .idleFor(Duration.ofMillis(paired.config.stoppageTimerDelayInMs + 1000))
        paired.waitFor("sleeping shown") { paired.notificationText() == paired.text(R.string.notification_sleeping) }

        // the off action turns tracking off, and the same place then turns it on again
        paired.tap(R.string.controller_switch_off)
        assertTrue(paired.service.state.isSuspended)
        assertEquals(paired.text(R.string.notification_off), paired.notificationText())
        paired.tap(R.string.controller_switch_on)
        assertFalse(paired.service.state.isSuspended)
        assertNotEquals(paired.text(R.string.notification_off), paired.notificationText())

        // check-in opens the check-in page
        paired.tap(R.string.controller_checkin)
        assertEquals(CheckinWebViewActivity::class.java.name, shadowOf(paired.app).nextStartedActivity.component!!.className)
    }
}
