/*
 * Takes the LoginCallback from WelcomeFragment's injected provider by reflection, replaces its
 * fragment delegate to record result messages, and feeds it accounts registered through the
 * pairing helper against the stub server. A single tracker is paired and its native id and secret
 * land in the activity's config; several trackers open the tracker list without changing the
 * config; an account whose tracker cannot be created gets one error message and stays logged out.
 * Initializers run in source order, so the service is made unbindable before the activity is
 * built.
 */
package com.talvivex.simpleclient.login

import android.content.ComponentName
import android.os.Looper
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.core.executor.gen.DeviceAssisted
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.activity.MainActivity
import com.talvivex.simpleclient.fragment.TrackerListFragment
import com.talvivex.simpleclient.fragment.WelcomeFragment
import com.talvivex.simpleclient.google.FragmentDelegate
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.testutil.TestServer
import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.pairing.PairingWithLoginHelper
import com.talvivex.tracker.util.UserAndTrackers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.inject.Provider

/**
 * The login callback as the app wires it (taken from the welcome screen), against the API and
 * gateway stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class LoginCallbackTest {
    private val server = TestServer.get()

    init {
        // the service is only asked to start here; binding it is the tracking side's part
        val app = RuntimeEnvironment.getApplication()
        // Must come before the activity field below, whose setup starts the service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, TrackerService::class.java))
    }

    /**
     * setup() takes the activity through create, start and resume.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val results = mutableListOf<Int>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> welcomeField(name: String): T =
        WelcomeFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(activity.welcomeFragment) as T

    /**
     * The delegate is replaced so results go to the list and the main activity is this test's.
     */
    private val loginCallback = welcomeField<Provider<LoginCallback>>("loginCallbackProvider").get().apply {
        fragmentDelegate = object : FragmentDelegate {
            override fun showResult(stringId: Int) { results += stringId }
            override fun hideProgressBar() {}
            override fun getMainActivity(): MainActivity = activity
        }
    }

    /** A new account with its one tracker, registered through the API stand-in. */
    private fun registerUser(): UserAndTrackers {
        var result: UserAndTrackers? = null
        // The nanoTime in the address keeps each test's account new on the shared server.
        welcomeField<PairingWithLoginHelper>("pairingWithLoginHelper").register("user" + System.nanoTime() + "@example.com",
            object : AsyncCallback<UserAndTrackers> {
                override fun onFinished(uat: UserAndTrackers) { result = uat }
                override fun onFailure(errorCode: Int?) { throw AssertionError("register failed: $errorCode") }
            })
        waitFor { result != null }
        return result!!
    }

    /**
     * Unlike PairedApp's waitFor this does not fail on timeout: after 30 s it returns and the
     * assertions report the failure; the last idle runs work queued once the condition held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun trackerListShown() =
        activity.supportFragmentManager.findFragmentByTag(TrackerListFragment::class.java.name)

    @Test
    fun oneTrackerIsPairedAtOnce() {
        val uat = registerUser()
        val trackerId = uat.trackers!![0].id.toLong()

        loginCallback.onFinished(uat)
        // Pairing is done once the server's tracker has the secret the config holds.
        waitFor { server.state.trackers[trackerId]?.secret == activity.trackerConfig.secret }

        val tracker = server.state.trackers[trackerId]!!
        assertEquals(tracker.nativeId, activity.trackerConfig.nativeId)
        assertEquals(tracker.secret, activity.trackerConfig.secret)
        assertNull(trackerListShown())
    }

    @Test
    fun severalTrackersOpenTheTrackerList() {
        val uat = registerUser()
        val nativeIdBefore = activity.trackerConfig.nativeId
        // A second tracker with id 999999 makes the list hold two.
        uat.trackers = uat.trackers!! + DeviceAssisted().apply { id = 999999.0; displayName = "Second"; nativeID = "second" }

        loginCallback.onFinished(uat)
        waitFor { trackerListShown() != null }

        assertNotNull(trackerListShown())
        assertEquals(nativeIdBefore, activity.trackerConfig.nativeId)
    }

    @Test
    fun aTrackerThatCannotBeMadeLeavesTheUserLoggedOut() {
        val uat = registerUser()
        // No trackers and an unknown API key, so creating a tracker fails and the delegate records
        // exactly one error.
        uat.trackers = emptyList()
        uat.user!!.apiKey = "no-such-key"

        loginCallback.onFinished(uat)
        waitFor { results.isNotEmpty() }

        assertEquals(listOf(R.string.error_could_not_create_tracker), results)
        assertFalse(IneTrackSharedPreferenceManager.instance.isLoggedIn)
    }
}
