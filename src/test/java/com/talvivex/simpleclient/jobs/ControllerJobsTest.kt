/*
 * Drives the main screen's controller through PairedApp against the stub server and checks what
 * the user sees: the on/off switch together with the service's suspended state and the
 * notification, the colour and tooltip message of each check ring, the screens those messages'
 * actions open, and the force-private image. Each test starts its own PairedApp, lets the main
 * looper run a few seconds so the first checks reach the views, then clicks and waits on the
 * service's state or on the events the gateway received. The private extensions read the current
 * MainActivity, so they work only after start().
 */
package com.talvivex.simpleclient.jobs

import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.lzyzsd.circleprogress.DonutProgress
import com.squareup.picasso.PicassoProvider
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.fragment.AskForPermissionFragment
import com.talvivex.simpleclient.fragment.FixAccuracyFragment
import com.talvivex.tracker.TurnOnValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A8 the controller screen and A12 the fix-accuracy screen it opens. */
@RunWith(RobolectricTestRunner::class)
class ControllerJobsTest {

    /**
     * Searches the whole activity hierarchy, so it finds the views of whichever fragment now fills
     * the content layout.
     */
    private fun PairedApp.view(id: Int): View = main.findViewById(id)
    private fun PairedApp.message() = (view(R.id.txtMessage) as TextView).text.toString()
    /**
     * Compared with color() below, which resolves a colour resource to its ARGB int, so both sides
     * of each assertion are colours rather than resource ids.
     */
    private fun PairedApp.ring(id: Int) = (view(id) as DonutProgress).finishedStrokeColor
    private fun PairedApp.color(id: Int) = ContextCompat.getColor(app, id)
    /**
     * The fragment now in the main content container, used to tell which screen an action opened.
     */
    private fun PairedApp.shown() = main.supportFragmentManager.findFragmentById(R.id.layoutMainActivityContent)

    @Test
    fun switchSuspendsAndResumesTrackingWithTheStatusAndTheNotification() {
        val paired = PairedApp().deviceReady().start()
        // Five seconds of main-looper time let the first status updates reach the views and the
        // notification.
        paired.idle(5)
        assertEquals(paired.app.getString(R.string.notification_ok), paired.notificationText())

        // Switching off must be reflected in the service's state, the inline message and the
        // notification within one second of looper time.
        paired.click(R.id.switchOnOff)
        paired.idle(1)
        assertTrue(paired.service.state.isSuspended)
        assertEquals(paired.app.getString(R.string.inline_message_turned_off), paired.message())
        assertEquals(paired.app.getString(R.string.notification_off), paired.notificationText())

        // Switching on again must also clear userStoppedTracking in the config, not only resume
        // the service.
        paired.click(R.id.switchOnOff)
        paired.idle(1)
        assertFalse(paired.service.state.isSuspended)
        assertEquals(paired.app.getString(R.string.notification_ok), paired.notificationText())
        assertFalse(paired.config.userStoppedTracking)
    }

    @Test
    fun ringsAndTooltipsFollowTheChecksAndTheFixAccuracyScreenRatesTheFixes() {
        // With the device ready and no fix yet, the GPS ring is still checking while the network
        // and connection rings are already go.
        val paired = PairedApp().deviceReady().start()
        paired.idle(5)
        assertEquals(paired.color(R.color.circular_feedback_checking), paired.ring(R.id.layoutDonutGps))
        assertEquals(paired.color(R.color.circular_feedback_go), paired.ring(R.id.layoutDonutNetwork))
        assertEquals(paired.color(R.color.circular_feedback_go), paired.ring(R.id.layoutDonutConnection))
        // Each tooltip button writes its own check's message into txtMessage.
        paired.click(R.id.btnConnectionTooltip)
        assertEquals(paired.app.getString(R.string.inline_message_connection_live), paired.message())
        paired.click(R.id.btnNetworkTooltip)
        assertEquals(paired.app.getString(R.string.inline_message_network_enabled), paired.message())

        // Five fixes 1e-5 degrees of latitude apart at 5 m accuracy; fix() runs 1.1 s of looper
        // time before each, and the wait holds until the service reports accuracy 5.
        repeat(5) { paired.fix(47.5 + it * 1e-5, 19.0, 5f) }
        paired.waitFor("good fix") { paired.service.state.accuracyStatus?.accuracy == 5 }
        paired.idle(2)
        assertEquals(paired.color(R.color.circular_feedback_go), paired.ring(R.id.layoutDonutGps))
        paired.click(R.id.btnGpsTooltip)
        assertEquals(paired.app.getString(R.string.inline_message_gps_fix), paired.message())

        // A12: the message's action opens the fix-accuracy screen, which rates the fixes as they come
        paired.click(R.id.btnAction)
        paired.idle(1)
        assertTrue(paired.shown() is FixAccuracyFragment)
        val accuracy = paired.view(R.id.fix_accuracy_accuracy_tw) as TextView
        // The rating reads as the word and " - <metres> m": five fixes at 5 m give good, at 25 m
        // fair, at 60 m bad.
        paired.waitFor("rated good") { accuracy.text.toString() == paired.app.getString(R.string.good) + " - 5 m" }
        repeat(5) { paired.fix(47.5 - it * 1e-5, 19.0, 25f) }
        paired.waitFor("rated fair") { accuracy.text.toString() == paired.app.getString(R.string.fair) + " - 25 m" }
        repeat(5) { paired.fix(47.5 + it * 1e-5, 19.0, 60f) }
        paired.waitFor("rated bad") { accuracy.text.toString() == paired.app.getString(R.string.bad) + " - 60 m" }
    }

    @Test
    fun thePermissionMessageOpensThePermissionScreen() {
        // Without deviceReady the location permission is missing, so the GPS ring is no-go and the
        // message asks for the permission.
        val paired = PairedApp().start()
        paired.idle(5)
        assertEquals(paired.color(R.color.circular_feedback_no_go), paired.ring(R.id.layoutDonutGps))
        assertEquals(paired.app.getString(R.string.inline_message_location_permission_denied), paired.message())
        paired.click(R.id.btnAction)
        paired.idle(1)
        assertTrue(paired.shown() is AskForPermissionFragment)
    }

    @Test
    fun thePowerSavingMessageOpensTheBatterySaverSettings() {
        val battery = PairedApp().deviceReady()
        // Power-save mode is set before start(), so it is already on when the screen first runs
        // its checks.
        shadowOf(battery.app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        battery.start()
        battery.idle(5)
        battery.click(R.id.btnGpsTooltip)
        assertEquals(battery.app.getString(R.string.inline_message_location_power_saving), battery.message())
        // This message's action leaves the app for the system's battery saver settings.
        battery.click(R.id.btnAction)
        // nextStartedActivity takes the intent off the shadow's queue, so it is the one this
        // action just started.
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, shadowOf(battery.main).nextStartedActivity.action)
    }

    @Test
    fun forcePrivateShowsTheHolidayImageOnEachVisitAndIsNotTakenForTheUsersSwitch() {
        // the library provider of the manifest that Robolectric does not create by itself
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val paired = PairedApp().deviceReady().start()
        paired.idle(5)
        // The force-private image and its end, one hour from now, formatted in UTC as yyyy-MM-dd
        // HH:mm:ss, go into the config the service reads.
        paired.config.forcePrivateImageUrl = "https://service.example/holiday.png"
        paired.config.forcePrivateUntil = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + 3_600_000))
        // The change is announced on the tracker's scheduler thread, not on the test thread.
        paired.service.trackerServiceScheduler.post { paired.service.autoPrivateService.configMightHaveChanged() }
        // The image is expected only after the gateway has received a FORCE_PRIVATE turn-on event.
        paired.waitFor("force-private at the gateway") {
            paired.tracker.events.any { it.turnOnValue == TurnOnValues.FORCE_PRIVATE.value }
        }
        paired.idle(2)
        assertEquals(View.VISIBLE, paired.view(R.id.holidayImageView).visibility)

        // another screen, then the controller again with a new view
        paired.main.switchToFragment(paired.main.askForAdvIdFragment, false)
        paired.idle(1)
        paired.main.switchToFragment(paired.main.controllerFragment, true)
        paired.waitFor("controller again") { paired.main.controllerFragment.isResumed }
        paired.idle(2)
        assertEquals(View.VISIBLE, paired.view(R.id.holidayImageView).visibility)
        // the switch followed the service: no user-off reached the gateway
        assertFalse(paired.tracker.events.any { it.turnOnValue == TurnOnValues.USER_OFF.value })
    }

    @Test
    fun aConnectionCauseThatArrivesAfterTheScreenIsGoneIsDropped() {
        val paired = PairedApp().deviceReady().start()
        paired.idle(5)
        // Exceptions on other threads after the activity is gone would not fail the test by
        // themselves, so the default handler collects them and the list must stay empty.
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Synchronized because the handler may be called from any thread.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
        try {
            // the stream drops, and before its cause is shown the user asks for it, then leaves the app
            paired.service.stateHandler.onDisconnected()
            paired.view(R.id.btnConnectionTooltip).performClick()
            // The activity is destroyed before the looper runs the work the tooltip click queued.
            paired.activity.pause().stop().destroy()
            paired.idle(1)
            // Three seconds of real time for a late cause to arrive while the screen is gone.
            Thread.sleep(3000)
        } finally {
            // The earlier handler is restored even if a step throws, so later tests in the process
            // keep it.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), uncaught)
    }
}
