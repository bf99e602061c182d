/*
 * Runs the account flows end to end. The launcher intent opens the splash, MainActivity is built
 * from whatever the splash started, and each test drives fragments by typing, clicking and reading
 * toasts while a shared test server answers the API calls. Server work finishes on other threads,
 * so checks go through waitFor(), which pumps the main looper until a condition holds or 30
 * seconds pass. Accounts can be made directly through the register command and then edited in the
 * server's user record, and newEmail() keeps their addresses from colliding. A pairing counts as
 * done once the server's tracker secret equals the app's stored secret and a TrackerService start
 * was requested.
 */
package com.talvivex.simpleclient.jobs

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.talvivex.core.executor.AndroidCommandExecutor
import com.talvivex.core.executor.gen.RegisterCommand
import com.talvivex.simpleclient.Flavor
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.activity.FirstLoginActivity
import com.talvivex.simpleclient.activity.MainActivity
import com.talvivex.simpleclient.activity.OnboardingActivity
import com.talvivex.simpleclient.activity.PreferencesActivity
import com.talvivex.simpleclient.activity.SplashActivity
import com.talvivex.simpleclient.fragment.TrackerListFragment
import com.talvivex.simpleclient.google.GoogleAuthenticator
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.stubs.playservices.GoogleSignInStandIn
import com.talvivex.stubs.server.Api
import com.talvivex.testutil.TestServer
import com.talvivex.tracker.TrackerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The account jobs (A2-A7, A13) as a user runs them: from the launcher through App's own graph,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestServer.get()
    /**
     * Read again on every access rather than stored, so each use goes to the server's current API
     * object.
     */
    private val api: Api get() = server.api.api
    private val prefs get() = IneTrackSharedPreferenceManager.instance
    private val startedServices = mutableListOf<Intent>()

    @Before
    fun noServiceBinding() {
        // the tracker service is only asked to start here; binding it is the tracking side's part
        shadowOf(app).declareComponentUnbindable(ComponentName(app, TrackerService::class.java))
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // A wall-clock deadline. Between checks the main looper is drained and the thread sleeps
        // 20 ms so work on other threads can progress; on timeout check() throws
        // IllegalStateException naming what was awaited.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun afterSplash(): Intent {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After three seconds of looper time the splash has started its next screen.
        return shadowOf(splash).nextStartedActivity
    }

    private fun startMain(): MainActivity {
        // Marking onboarding as done first makes the splash open MainActivity rather than
        // onboarding.
        prefs.setOnboardingCompleted(true)
        return Robolectric.buildActivity(MainActivity::class.java, afterSplash()).setup().get()
    }

    private fun MainActivity.welcome(): View {
        waitFor("welcome screen") { welcomeFragment.isResumed }
        return welcomeFragment.requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    /**
     * performClick returns true only when a click listener ran, so a view without one fails here.
     */
    private fun View.click(id: Int) = assertTrue(findViewById<View>(id).performClick())
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun toastIs(text: String) = text == toast()

    private fun trackingStarted(): Boolean {
        // nextStartedService removes each intent it returns, so all of them are kept in
        // startedServices and a start seen by an earlier poll still counts later.
        generateSequence { shadowOf(app).nextStartedService }.forEach { startedServices += it }
        return startedServices.any { it.component?.className == TrackerService::class.java.name }
    }

    private fun assertPairedWith(main: MainActivity, trackerId: Long) {
        val tracker = server.state.trackers[trackerId]!!
        // Both secrets must be set and equal: a null app secret can never match here, because the
        // server secret is checked for non-null first.
        waitFor("paired and tracking") { tracker.secret != null && tracker.secret == main.trackerConfig.secret && trackingStarted() }
        assertEquals(tracker.nativeId, main.trackerConfig.nativeId)
        assertTrue(prefs.isLoggedIn)
    }

    /**
     * nanoTime gives a different address on each call, so registrations never clash on the server.
     */
    private fun newEmail() = "user" + System.nanoTime() + "@example.com"

    /** An account made through the API, with a password and this many trackers. */
    private fun account(trackers: Int): Api.User {
        // The executor needs the flavor's API address before it can send the command.
        AndroidCommandExecutor.instance.setServerAddress(Flavor.apiAddress)
        val email = newEmail()
        val response = AndroidCommandExecutor.instance.execute(RegisterCommand().apply {
            this.email = email; generateApiKeyIfNeeded = true }, "")
        assertTrue(response.success!!)
        // The server's own record is changed in place: a password is set and trackers are added,
        // so trackers = 2 adds Tracker 0 and Tracker 1 with their ids in that order.
        return api.users[email]!!.apply {
            password = "secret12"
            repeat(trackers) { trackerIds += server.state.newTracker("Tracker $it").id }
        }
    }

    private fun Activity.buttonWithText(text: String): Button {
        // Searches depth-first in child order; only a shown button with exactly this text matches,
        // and !! throws when none does.
        fun find(view: View): Button? = when {
            view is Button && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(window.decorView)!!
    }

    @Test
    fun onboardingDoneOpensMainAndFromSettingsSkipReturns() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, afterSplash()).setup().get()
        // Each Next click is followed by an idle so the slide change runs before the next lookup.
        repeat(3) { onboarding.buttonWithText("Next").performClick(); shadowOf(Looper.getMainLooper()).idle() }
        onboarding.buttonWithText(onboarding.getString(R.string.done)).performClick()
        assertTrue(prefs.wasOnboardingCompleted())
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertTrue(onboarding.isFinishing)

        val settings = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        val show = settings.findPreference("prefs.show.onboarding")
        // The preference's listener is called directly, as a click would call it.
        show.onPreferenceClickListener.onPreferenceClick(show)
        val fromSettings = Robolectric.buildActivity(OnboardingActivity::class.java,
                shadowOf(settings).nextStartedActivity).setup().get()
        // When opened from settings, Skip must only finish: unlike the first-run Done, no screen
        // is started afterwards.
        fromSettings.buttonWithText(fromSettings.getString(R.string.skip)).performClick()
        assertTrue(fromSettings.isFinishing)
        assertEquals(null, shadowOf(fromSettings).nextStartedActivity)
    }

    @Test
    fun signUpPairsTheNewTrackerAndStartsTracking() {
        val main = startMain()
        val welcome = main.welcome()
        welcome.type(R.id.txtSignupEmail, "not-an-address")
        welcome.click(R.id.btnSignup)
        // A malformed address is refused before any request is made, so the toast is there at
        // once.
        assertEquals(main.getString(R.string.error_invalid_email), toast())

        val email = newEmail()
        welcome.type(R.id.txtSignupEmail, email)
        welcome.click(R.id.btnSignup)
        // Sign-up is done once the server lists a tracker for the new user.
        waitFor("registered") { api.users[email]?.trackerIds?.isNotEmpty() == true }
        assertPairedWith(main, api.users[email]!!.trackerIds.single())
    }

    @Test
    fun loginPairsTheOneTrackerAndRemembersTheEmail() {
        val user = account(trackers = 1)
        val main = startMain()
        main.welcome().click(R.id.txtLogin)
        waitFor("login screen") { main.loginFragment.isResumed }
        val login = main.loginFragment.requireView()
        login.click(R.id.btnLogin)
        // Both fields are still empty here, so the login is refused locally.
        assertEquals(main.getString(R.string.error_empty_fields), toast())

        login.type(R.id.txtEmail, user.email)
        login.type(R.id.txtPassword, "wrong")
        // One click toggles remember-me; the checks at the end expect it to be on and the e-mail
        // to be saved.
        login.findViewById<View>(R.id.cbRememberMe).performClick()
        login.click(R.id.btnLogin)
        // The wrong password is only rejected by the server, so the test waits for the toast.
        waitFor("wrong password reported") { toastIs(main.getString(R.string.error_login_failed)) }

        login.type(R.id.txtPassword, "secret12")
        login.click(R.id.btnLogin)
        assertPairedWith(main, user.trackerIds.single())
        assertTrue(prefs.isRememberMeChecked)
        assertEquals(user.email, prefs.email)
    }

    @Test
    fun loginWithSeveralTrackersPairsThePickedOne() {
        val user = account(trackers = 2)
        val main = startMain()
        main.welcome().click(R.id.txtLogin)
        waitFor("login screen") { main.loginFragment.isResumed }
        val login = main.loginFragment.requireView()
        login.type(R.id.txtEmail, user.email)
        login.type(R.id.txtPassword, "secret12")
        login.click(R.id.btnLogin)
        var list: TrackerListFragment? = null
        // The list dialog is looked up by its class name as tag, and used only once it is resumed.
        waitFor("tracker list") {
            list = main.supportFragmentManager.findFragmentByTag(TrackerListFragment::class.java.name) as TrackerListFragment?
            list?.isResumed == true
        }
        val listView = list!!.requireView().findViewById<ListView>(R.id.lvTrackers)
        // Clicks row 1, the second tracker, so the pairing must use trackerIds[1].
        listView.performItemClick(listView.adapter.getView(1, null, listView), 1, 1)
        assertPairedWith(main, user.trackerIds[1])
    }

    @Test
    fun googleSignInOfANewAccountGetsATrackerAndTheFirstLoginScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS)
        val main = startMain()
        main.welcome().click(R.id.btnGoogleLogin)
        val signIn = shadowOf(main).nextStartedActivityForResult
        assertEquals(GoogleAuthenticator.RC_ID_TOKEN, signIn.requestCode)
        val email = newEmail()
        // Delivers the sign-in result for a fresh account to MainActivity as a successful
        // onActivityResult for the request it started.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, GoogleSignInStandIn.signInResult(email))

        waitFor("first-login screen") { main.firstLoginFragment.isResumed }
        // Signing in an unknown account made a server user with a first-login code and a single
        // tracker.
        val user = api.users[email]!!
        assertEquals(user.firstLoginCode, main.firstLoginFragment.firstLoginCode)
        val tracker = server.state.trackers[user.trackerIds.single()]!!
        assertEquals(tracker.secret, main.trackerConfig.secret)

        // A7 as a fragment: the account's e-mail and name are shown, and the name is saved
        val firstLogin = main.firstLoginFragment.requireView()
        waitFor("user shown") { firstLogin.findViewById<TextView>(R.id.txtEmail).text.toString() == email }
        assertEquals(email.substringBefore('@'), firstLogin.findViewById<EditText>(R.id.txtDisplayName).text.toString())
        firstLogin.type(R.id.txtDisplayName, "Ann Example")
        firstLogin.click(R.id.btnSaveDetails)
        // The saved name is read back from the server's user record.
        waitFor("name saved") { user.displayName == "Ann Example" }
        assertPairedWith(main, tracker.id)
    }

    @Test
    fun pairingWithACodeStoresTheGatewaysIdsAndStartsTracking() {
        val main = startMain()
        main.welcome().click(R.id.txtSwitchToPairing)
        waitFor("pairing screen") { main.pairingFragment.isResumed }
        val pairing = main.pairingFragment.requireView()
        // Refused locally as malformed, so the toast appears at once.
        pairing.type(R.id.txtPairingCode, "AB")
        pairing.click(R.id.btnStartPairing)
        assertEquals(main.getString(R.string.error_invalid_pairing_code), toast())

        pairing.type(R.id.txtPairingCode, "ZZZ-ZZ1")
        pairing.click(R.id.btnStartPairing)
        // A well-formed code that the server has no tracker for fails only after the request.
        waitFor("unknown code reported") { toastIs(main.getString(R.string.error_pairing_failed)) }
        // The loading overlay must be gone before the field is typed into again.
        waitFor("form usable again") { pairing.findViewById<View>(R.id.layoutLoadingPairing).visibility != View.VISIBLE }

        val tracker = server.state.newTracker("Paired by code")
        // A code the server issues for a fresh tracker, which the pairing must then match.
        pairing.type(R.id.txtPairingCode, server.state.newPairingCode(tracker))
        pairing.click(R.id.btnStartPairing)
        assertPairedWith(main, tracker.id)
    }

    @Test
    fun firstLoginLinkShowsAndSavesTheUserAndRefusesBadCodes() {
        // the app has run once (it keeps the API address), then the e-mail's link opens the screen
        startMain().welcome()
        val user = account(trackers = 0)
        // Builds an explicit view intent for the first-login link, carrying the code as its
        // firstLoginCode parameter, or no query at all when the code is null.
        fun open(code: String?) = Robolectric.buildActivity(FirstLoginActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/firstlogin" + (code?.let { "?firstLoginCode=$it" } ?: "")))
                        .setClass(app, FirstLoginActivity::class.java)).setup().get()
        fun View.fill(name: String, password: String) {
            type(R.id.txtDisplayName, name)
            type(R.id.txtPassword1, password)
            type(R.id.txtPassword2, password)
        }

        val activity = open(user.firstLoginCode)
        waitFor("user shown") { activity.findViewById<TextView>(R.id.txtEmail).text.toString() == user.email }
        activity.findViewById<View>(R.id.txtDisplayName).rootView.run {
            fill("Bo Example", "secret34")
            click(R.id.btnSaveDetails)
        }
        // Saving finishes the activity and opens MainActivity; the name and password are then read
        // from the server record.
        waitFor("saved") { activity.isFinishing }
        assertEquals("Bo Example", user.displayName)
        assertEquals("secret34", user.password)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // An unknown code and the code just used each get their own dialog; the dialog count taken
        // before opening lets waitFor see the new one.
        for ((code, message) in listOf("no-such-code" to R.string.invalid_first_login_code_dialog_message,
                user.firstLoginCode to R.string.error_first_login_already_registred)) {
            val shown = ShadowDialog.getShownDialogs().size
            val refused = open(code)
            waitFor("dialog for $code") { ShadowDialog.getShownDialogs().size > shown }
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            assertEquals(refused.getString(message), dialog.contentView!!.text.toString())
            // Confirming the dialog must finish the refused activity.
            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick()
            assertTrue(refused.isFinishing)
        }

        // a link without its code says so, also when the filled form is saved
        open(null).findViewById<View>(R.id.txtDisplayName).rootView.run {
            fill("Cy Example", "secret56")
            // Cleared so that the toast checked below can only come from this save.
            ShadowToast.reset()
            click(R.id.btnSaveDetails)
        }
        assertEquals(app.getString(R.string.error_first_login_no_code), toast())
    }

    @Test
    fun permissionScreenAsksThenOpensTheAppSettings() {
        val main = startMain()
        main.welcome()
        // The permission screen is switched to directly from the welcome screen.
        main.switchToFragment(main.askForPermissionFragment, false)
        waitFor("permission screen") { main.askForPermissionFragment.isResumed }
        val screen = main.askForPermissionFragment.requireView()
        val button = screen.findViewById<Button>(R.id.grantLocationPermissionBtn)
        assertEquals(main.getString(R.string.permission_location_rationale_grant_btn), button.text.toString())
        button.performClick()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(999, asked.requestCode)
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        // Every requested permission is answered as denied through the activity's own result
        // method, with the same code 999.
        main.onRequestPermissionsResult(999, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals(main.getString(R.string.permission_location_rationale_goto_settings), button.text.toString())
        button.performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent points at this app: a package URI whose scheme-specific part is the
        // package name.
        assertEquals(app.packageName, settings.data!!.schemeSpecificPart)
    }

    @Test
    fun limitAdTrackingShowsTheAdvertisingIdScreenThatOpensItsSettings() {
        // Limit-ad-tracking is stored before MainActivity starts, in the file and under the key
        // that AdvertisingIdClient exposes.
        app.getSharedPreferences(AdvertisingIdClient.PREFS_FILE, 0).edit()
                .putBoolean(AdvertisingIdClient.KEY_LIMIT_AD_TRACKING, true).commit()
        val main = startMain()
        waitFor("advertising id screen") { main.askForAdvIdFragment.isResumed }
        // One more second of looper time lets delayed view changes run before the menu button is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotEquals(View.VISIBLE, main.findViewById<View>(R.id.fabMenu).visibility)
        main.askForAdvIdFragment.requireView().click(R.id.openAdvIdSettingBtn)
        assertEquals("com.google.android.gms.settings.ADS_PRIVACY", shadowOf(main).nextStartedActivity.action)
    }
}
