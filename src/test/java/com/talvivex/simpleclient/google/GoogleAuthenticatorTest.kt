/*
 * Exercises GoogleAuthenticator alone, outside the app's own startup: it runs with a plain
 * Application and builds the authenticator's logger by hand. Each test calls signIn(), then feeds
 * a result intent straight to handleResult(), and reads what reached the callback through the
 * token and failure fields.
 */
package com.talvivex.simpleclient.google

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.simpleclient.R
import com.talvivex.stubs.playservices.GoogleSignInStandIn
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.config.DefaultTrackerConfigProvider
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.storage.AppDatabase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64

/** The served sign-in client (play-services-auth) with the stand-in of the Play services side. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleAuthenticatorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val config = TrackerConfig(context, DefaultTrackerConfigProvider())
    /**
     * An in-memory Room database, with main-thread queries allowed because the test itself runs on
     * the main looper thread.
     */
    private val logger = IneTrackerLogger(
        Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build().logDao(),
        TrackerServiceScheduler(), config)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val authenticator = GoogleAuthenticator(logger)
    private var token: String? = null
    private var failure: Int? = null
    /**
     * Only one of these methods runs per sign-in; a test that gets neither sees both fields still
     * null.
     */
    private val callback = object : AsyncCallback<String?> {
        override fun onFinished(result: String?) { token = result }
        override fun onFailure(errorCode: Int?) { failure = errorCode }
    }

    @Test
    fun signInHandsTheIdTokenOfTheChosenAccountToTheCallback() {
        authenticator.signIn(callback, activity)
        // signIn must start the sign-in activity with RC_ID_TOKEN as its request code.
        assertEquals(GoogleAuthenticator.RC_ID_TOKEN, shadowOf(activity).nextStartedActivityForResult.requestCode)

        authenticator.handleResult(GoogleSignInStandIn.signInResult("anna@example.com"))

        assertNull(failure)
        // The token is a JWT: its second dot-separated part is base64url-encoded JSON of the
        // claims, and its email claim must be the chosen account.
        val claims = JSONObject(String(Base64.getUrlDecoder().decode(token!!.split(".")[1])))
        assertEquals("anna@example.com", claims.getString("email"))

        // Signing out talks to the absent Play services app: the outcome is only logged.
        authenticator.signOut(activity)
        // Runs the sign-out completion posted to the main looper, so an exception thrown there
        // fails this test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSignInWithoutAnAccountFails() {
        authenticator.signIn(callback, activity)

        // An empty intent carries no account; this must be reported as the permission-denied error
        // resource and leave the token unset.
        authenticator.handleResult(Intent())

        assertNull(token)
        assertEquals(R.string.error_permission_not_granted_by_user, failure)
    }
}
