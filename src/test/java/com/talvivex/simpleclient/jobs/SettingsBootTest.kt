/*
 * Opens settings from the controller's toolbar as a separate Robolectric activity built from the
 * intent the main screen started, taps preferences by key and checks developer mode, the
 * onboarding and help links, start on boot, and logout with its result handed back to
 * MainActivity. The boot tests send BOOT_COMPLETED, run StartOnBootService's work by reflection
 * and read which service it started, or null for none.
 */
package com.talvivex.simpleclient.jobs

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import android.content.Intent
import com.talvivex.simpleclient.Flavor
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.activity.OnboardingActivity
import com.talvivex.simpleclient.activity.PreferencesActivity
import com.talvivex.simpleclient.autostart.StartOnBootService
import com.talvivex.simpleclient.constant.Constants
import com.talvivex.simpleclient.fragment.WelcomeFragment
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.tracker.TrackerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A14 settings and A15 start on boot. */
@RunWith(RobolectricTestRunner::class)
class SettingsBootTest {

    @Test
    fun settingsUnlockDeveloperModeOpenOnboardingAndHelpStoreStartOnBootAndLogOut() {
        val paired = PairedApp().deviceReady().start()
        paired.click(R.id.btnToolbarSettings)
        val opened = shadowOf(paired.main).nextStartedActivity
        // Robolectric does not run started intents, so the settings activity is built from the one
        // MainActivity started.
        val settings = Robolectric.buildActivity(PreferencesActivity::class.java, opened).setup()
        paired.idle(1)
        val prefs = settings.get()
        // Clicks the preference with the given key at its list position; first() throws
        // NoSuchElementException if no preference has that key.
        fun tap(key: String) = prefs.preferenceScreen.onItemClick(prefs.listView, null,
            (0 until prefs.preferenceScreen.preferenceCount).first { prefs.preferenceScreen.getPreference(it).key == key }, 0)

        // Seven taps on the version entry turn developer mode on and show a toast.
        repeat(7) { tap("prefs.version") }
        assertTrue(IneTrackSharedPreferenceManager.instance.isDevModeEnabled)
        assertEquals(prefs.getString(R.string.preferences_you_are_dev), ShadowToast.getTextOfLatestToast())
        // A long click on the first item opens a dialog, recognised by its title.
        prefs.listView.onItemLongClickListener.onItemLongClick(prefs.listView, null, 0, 0)
        assertEquals("</>", (ShadowDialog.getLatestDialog() as MaterialDialog).titleView.text.toString())

        tap("prefs.show.onboarding")
        val onboarding = shadowOf(prefs).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)
        assertTrue(onboarding.getBooleanExtra(Constants.IntentExtras.comingFromPrefs, false))
        tap("prefs.show.help")
        assertEquals(Flavor.helpAddress, shadowOf(prefs).nextStartedActivity.dataString)

        // The flipped start-on-boot value is read from the config only after the activity has
        // paused.
        tap("startOnBoot")
        settings.pause()
        assertFalse(paired.config.startOnBoot)
        settings.resume()
        paired.idle(1)

        // Logout finishes settings with RESULT_OK, resets the native id to "ErrorNoNativeId" and
        // clears the logged-in flag.
        tap("prefs.logout")
        assertTrue(prefs.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(prefs).resultCode)
        assertEquals("ErrorNoNativeId", paired.config.nativeId)
        assertFalse(IneTrackSharedPreferenceManager.instance.isLoggedIn)
        // The result is handed to MainActivity by hand, which then shows WelcomeFragment.
        shadowOf(paired.main).receiveResult(opened, Activity.RESULT_OK, null)
        paired.idle(1)
        assertTrue(paired.main.supportFragmentManager.findFragmentById(R.id.layoutMainActivityContent) is WelcomeFragment)
    }

    /** Boots the phone: BOOT_COMPLETED enqueues StartOnBootService's work, run here as the job scheduler would. */
    private fun boot(paired: PairedApp): Intent? {
        // The broadcast only enqueues work; its handling is run by reflection below.
        paired.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        paired.idle()
        val service = Robolectric.buildService(StartOnBootService::class.java).create().get()
        StartOnBootService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Half a second of real time, then a second of looper time, for what the work started.
        Thread.sleep(500)
        paired.idle(1)
        // Null when the boot work started no service.
        return shadowOf(paired.app).nextStartedService
    }

    @Test
    fun bootStartsTheTrackerOfAPairedInstallWithStartOnBootOn() {
        val paired = PairedApp().deviceReady()
        // startOnBoot is not set here, so this relies on its default being on.
        assertEquals(TrackerService::class.java.name, boot(paired)!!.component!!.className)
    }

    @Test
    fun bootLeavesTheTrackerOffWhenStartOnBootIsOff() {
        val paired = PairedApp().deviceReady()
        paired.config.startOnBoot = false
        assertNull(boot(paired))
    }
}
