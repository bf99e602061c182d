/*
 * Checks that the application is injected at startup and that the splash routes by the stored
 * onboarding flag. Both routing tests use nextAfterSplash(), which builds the splash, advances the
 * looper past its delay and returns the intent it started.
 */
package com.talvivex.simpleclient

import android.content.Intent
import android.os.Looper
import com.talvivex.simpleclient.activity.MainActivity
import com.talvivex.simpleclient.activity.OnboardingActivity
import com.talvivex.simpleclient.activity.SplashActivity
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** App starts through its own Dagger graph, and the splash screen picks the next screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appIsInjectedByItsOwnGraph() {
        val app = RuntimeEnvironment.getApplication() as App
        // lateinit fields throw when read unset
        assertNotNull(app.dispatchingAndroidInjector)
        assertNotNull(app.sosMessageSender)
        assertNotNull(app.ineTrackerLogger)
        // App.context must be the very same application context instance, not just an equal one.
        assertSame(app.applicationContext, App.context)
    }

    @Test
    fun splashOpensOnboardingOnFirstStart() {
        val next = nextAfterSplash()
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        // the dispatching injector reaches the activity's own subcomponent
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).create().get()
        assertNotNull(onboarding.permissionManager)
    }

    @Test
    fun splashOpensMainOnceOnboardingIsCompleted() {
        // Set before the splash is built, so its choice can see the flag.
        IneTrackSharedPreferenceManager.instance.setOnboardingCompleted(true)
        assertEquals(MainActivity::class.java.name, nextAfterSplash().component!!.className)
    }

    private fun nextAfterSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Three seconds of looper time cover the splash delay; nextStartedActivity is then what
        // the splash launched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return shadowOf(splash).nextStartedActivity
    }
}
