/*
 * Renders each screen class on its own under Robolectric and checks that its layout holds the
 * views its code looks up. Every test starts with TrackerService declared unbindable, so bind
 * requests to it fail and screens come up without the service. MainActivity's fragments are
 * swapped one after another into its content container with synchronous commits, so each view can
 * be inspected at once. The other tests build single activities or dialogs and read texts from
 * them.
 */
package com.talvivex.simpleclient.activity

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talvivex.core.executor.gen.DeviceAssisted
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.fragment.FixAccuracyFragment
import com.talvivex.simpleclient.fragment.OnboardingSlideFragment
import com.talvivex.simpleclient.fragment.TrackerListFragment
import com.talvivex.simpleclient.ui.LongClickableRipplePreference
import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.util.TrackerSelector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each screen inflates its own layout through its own class, with every view its bindings name. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * Runs everything queued on the paused main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** No tracker service is bound here: the screens show without it. */
    @Before
    fun noServiceBinding() {
        val app = RuntimeEnvironment.getApplication()
        // With this, bindService for the tracker service returns false instead of connecting.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, TrackerService::class.java))
    }

    @Test
    fun splashFromTheLauncherShowsItsLayoutFadingIn() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        // Only created so far: the animation is compared before the lifecycle moves on.
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launch).create()
        val splash = controller.get()
        // the fade-in runs on the root that is on screen
        assertSame(splash.fadeIn, splash.findViewById<View>(R.id.layoutSplashActivityRoot).animation)
        // visible() attaches the window; isShown stays false for a view that is not attached.
        controller.start().resume().visible()
        assertTrue(splash.findViewById<View>(R.id.layoutSplashActivityRoot).isShown)
    }

    @Test
    fun mainActivityShowsEveryFragmentLayout() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Given a code before its view is created in the loop below.
        main.firstLoginFragment.firstLoginCode = "abc"
        val screens: List<Pair<Fragment, Int>> = listOf(
                main.welcomeFragment to R.id.txtSignupEmail,
                main.loginFragment to R.id.cbRememberMe,
                main.pairingFragment to R.id.txtPairingCode,
                main.firstLoginFragment to R.id.txtPassword2,
                main.askForAdvIdFragment to R.id.openAdvIdSettingBtn,
                main.askForPermissionFragment to R.id.grantLocationPermissionBtn,
                main.controllerFragment to R.id.sendSosSwipeBtn,
                FixAccuracyFragment(main.trackerConfig) to R.id.fix_accuracy_progressbar)
        for ((fragment, viewId) in screens) {
            // Each replace drops the previous fragment, and commitNow runs the transaction at
            // once, so requireView works on the next line; a failing check names the fragment's
            // class.
            main.supportFragmentManager.beginTransaction().replace(R.id.layoutMainActivityContent, fragment).commitNow()
            assertNotNull(fragment.javaClass.simpleName, fragment.requireView().findViewById<View>(viewId))
        }
        // The history fragment goes into the sliding-up container rather than the main content
        // one.
        main.supportFragmentManager.beginTransaction()
                .replace(R.id.layoutMainActivitySlidingUpContent, main.historyFragment).commitNow()
        assertNotNull(main.historyFragment.requireView().findViewById<View>(R.id.mapView))
        assertNotNull(main.findViewById<View>(R.id.fabCheckIn))
    }

    @Test
    fun trackerListShowsTheTrackersNames() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tracker = DeviceAssisted().apply { displayName = "Blue car" }
        val list = TrackerListFragment.newInstance(listOf(tracker), object : TrackerSelector {
            override fun onTrackerSelected(tracker: DeviceAssisted) {}
        })
        // show() queues the transaction; idle() runs it so the view exists.
        list.show(main.supportFragmentManager, "trackers")
        idle()
        val listView = list.requireView().findViewById<ListView>(R.id.lvTrackers)
        // With no recycled view, getView builds row 0 afresh; the cast expects a bare TextView
        // row.
        val row = listView.adapter.getView(0, null, listView) as TextView
        assertEquals("Blue car", row.text.toString())
    }

    @Test
    fun onboardingShowsItsFirstSlide() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        idle()
        // The first slide fragment found in the manager is taken as the one shown.
        val slide = onboarding.supportFragmentManager.fragments.filterIsInstance<OnboardingSlideFragment>().first()
        assertEquals(onboarding.getString(R.string.onboarding_step1_title), slide.title.text.toString())
    }

    @Test
    fun preferencesShowTheToolbarAndTheVersion() {
        val prefs = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        assertEquals(prefs.getString(R.string.preferences_title),
                prefs.findViewById<TextView>(R.id.txtToolbarBackLabel).text.toString())
        // The version entry must be the long-clickable preference type, not a plain preference.
        assertTrue(prefs.findPreference("prefs.version") is LongClickableRipplePreference)
    }

    @Test
    fun firstLoginOpensFromItsLink() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/firstlogin?firstLoginCode=abc"))
        // Resolves the link against the manifest's intent filters; single() fails unless exactly
        // one activity matches.
        val resolved = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(link, 0)
        assertEquals(FirstLoginActivity::class.java.name, resolved.single().activityInfo.name)
        // Made explicit so buildActivity gets a component to launch.
        link.setClass(RuntimeEnvironment.getApplication(), FirstLoginActivity::class.java)
        val activity = Robolectric.buildActivity(FirstLoginActivity::class.java, link).setup().get()
        assertNotNull(activity.findViewById<View>(R.id.btnSaveDetails))
    }
}
