/*
 * Drives the login-side pairing helper through register, first-login lookup, password setup,
 * login, Google login and tracker pairing against a test server, checking results, the server's
 * error ids, the config and the server's state. Each test instance builds its own in-memory Room
 * database, scheduler, config and logger, and wires a code-pairing helper whose unneeded
 * collaborators are providers that fail when asked. Asynchronous helper calls go through
 * AwaitedCallback.call, whose returned value exposes result and errorId, and each test registers
 * its own e-mail address.
 */
package com.talvivex.tracker.pairing

import android.app.Application
import androidx.room.Room
import com.talvivex.core.executor.AwaitedCallback
import com.talvivex.core.executor.AwaitedCallback.Companion.call
import com.talvivex.core.executor.gen.GetUserFirstLoginResponse
import com.talvivex.core.executor.gen.UserFirstLoginState
import com.talvivex.simpleclient.Flavor
import com.talvivex.stubs.playservices.GoogleSignInStandIn
import com.talvivex.testutil.TestServer
import com.talvivex.tracker.Consts
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.config.DefaultTrackerConfigProvider
import com.talvivex.tracker.config.GrpcConfigFactory
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.config.TrackerConfigWriter
import com.talvivex.tracker.dagger.LibModule
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.network.NyomIoServiceProxy
import com.talvivex.tracker.network.NyomStreamBiDiHandler
import com.talvivex.tracker.network.NyomageSender
import com.talvivex.tracker.network.ServerPushMessageHandler
import com.talvivex.tracker.network.UploadConfigObserver
import com.talvivex.tracker.storage.AppDatabase
import com.talvivex.tracker.supervisor.ServicesSupervisor
import com.talvivex.tracker.util.UserAndTrackers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import javax.inject.Provider

/** PairingWithLoginHelper against the API and gateway stand-ins (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PairingWithLoginHelperTest {

    private val server = TestServer.get()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Room rejects queries on the main thread by default; allowMainThreadQueries lets the DAOs run
     * on the Robolectric test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val scheduler = TrackerServiceScheduler()
    private val config = TrackerConfig(context, DefaultTrackerConfigProvider()).apply {
        apiServerAddress = Flavor.apiAddress
        serverAddress = Flavor.serverAddress
    }
    private val logger = IneTrackerLogger(db.logDao(), scheduler, config)
    private val helper = PairingWithLoginHelper(config, pairingWithCodeHelper(), GetAdvertisementId(context, logger), logger)

    /** The helper's collaborators as the Dagger graph wires them; only the pairing client is used. */
    private fun pairingWithCodeHelper(): PairingWithCodeHelper {
        val store = LibModule().providesPersistentStore(db.ineExtendedDataDao(), db.ineLocationDao(), scheduler, logger, config)
        val proxy = NyomIoServiceProxy(UploadConfigObserver.Factory(logger, ServicesSupervisor()), unused(), unused())
        val pushHandler = ServerPushMessageHandler(TrackerConfigWriter(config, logger, unused()), GrpcConfigFactory(config), logger,
            NyomageSender(logger, proxy, store, scheduler, config), unused())
        return PairingWithCodeHelper(PairNyomioClient.Factory(logger, config, NyomStreamBiDiHandler.Factory(logger, config, pushHandler)), config)
    }

    @After
    fun close() {
        db.close()
        // quitSafely ends the scheduler's looper after it has handled the messages already due, so
        // its thread does not outlive the test.
        scheduler.looper.quitSafely()
    }

    /**
     * Each provider throws AssertionError from get, so a test fails at once if pairing reaches one
     * of these collaborators; T is inferred from the parameter the provider fills.
     */
    private fun <T> unused() = Provider<T> { throw AssertionError("not used by pairing") }

    /**
     * The nanoTime suffix gives each call a distinct address, so register does not meet an e-mail
     * that was registered earlier.
     */
    private fun newEmail(name: String) = "$name-${System.nanoTime()}@mail.example"

    @Test
    fun registeredUserSetsPasswordWithFirstLoginCodeThenLogsInAndGetsItsTracker() {
        val email = newEmail("anna")
        // result!! fails the test if registration ended with no result, and single() below fails
        // unless exactly one tracker came with it.
        val registered = call<UserAndTrackers> { helper.register(email, it) }.result!!
        val tracker = registered.trackers!!.single()
        assertEquals("AndroidTracker", tracker.displayName)

        // The first-login link of the registration e-mail carries this code.
        val code = server.api.api.users[email]!!.firstLoginCode!!
        val lookup = call<GetUserFirstLoginResponse> { helper.getUserByFirstLoginCode(code, it) }.result!!
        assertEquals(UserFirstLoginState.FIRST_LOGIN, lookup.userFirstLoginState)
        assertEquals(email, lookup.user.email)
        // The Void call carries no result, so success is checked as a null errorId.
        assertNull(call<Void> { helper.saveUserFirstLogin(code, "secret-pw", "Anna", false, "", it) }.errorId)

        val loggedIn = call<UserAndTrackers> { helper.login(email, "secret-pw", false, it) }.result!!
        // The same apiKey shows that login reached the user that registration created, and the
        // display name set at first login is what login returns.
        assertEquals(registered.user!!.apiKey, loggedIn.user!!.apiKey)
        assertEquals("Anna", loggedIn.user!!.displayName)
        assertEquals(listOf(tracker.id), loggedIn.trackers!!.map { it.id })
        // The code still resolves after saveUserFirstLogin, now with ALREADY_REGISTRED instead of
        // FIRST_LOGIN.
        assertEquals(UserFirstLoginState.ALREADY_REGISTRED,
            call<GetUserFirstLoginResponse> { helper.getUserByFirstLoginCode(code, it) }.result!!.userFirstLoginState)
    }

    @Test
    fun wrongPasswordAndTakenEmailFailWithTheServersErrorIds() {
        val email = newEmail("bela")
        // The registration result is ignored; the call only creates the user and its first-login
        // code.
        call<UserAndTrackers> { helper.register(email, it) }
        val code = server.api.api.users[email]!!.firstLoginCode!!
        call<Void> { helper.saveUserFirstLogin(code, "right-pw", "Bela", false, "", it) }

        // Both failures come back as errorId values equal to the app's error code constants, not
        // as results.
        assertEquals(Consts.ErrorCodes.BAD_USER_OR_PASS, call<UserAndTrackers> { helper.login(email, "wrong-pw", false, it) }.errorId)
        assertEquals(Consts.ErrorCodes.EMAIL_ALREADY_REGISTRED, call<UserAndTrackers> { helper.register(email, it) }.errorId)
    }

    @Test
    fun newGoogleAccountGetsTrackerAndFirstLoginCodeThenListsIt() {
        val token = GoogleSignInStandIn.idTokenFor(newEmail("cili"))
        // A fresh address means this first Google login creates the account, which is why a
        // first-login code is expected.
        val first = call<UserAndTrackers> { helper.googleLogin(token, false, it) }.result!!
        assertNotNull(first.firstLoginCode)
        val tracker = first.trackers!!.single()

        // The same token a second time reaches the existing account: no new first-login code and
        // the same single tracker.
        val again = call<UserAndTrackers> { helper.googleLogin(token, false, it) }.result!!
        assertNull(again.firstLoginCode)
        assertEquals(listOf(tracker.id), again.trackers!!.map { it.id })
    }

    @Test
    fun trackerPairedWithTheApisPairingCodeGetsNativeIdAndSecretFromTheGateway() {
        val user = call<UserAndTrackers> { helper.register(newEmail("dani"), it) }.result!!
        val trackerId = user.trackers!!.single().id.toLong()

        val paired = AwaitedCallback<Unit>()
        // pairTracker reports through a plain completion lambda, so the AwaitedCallback is
        // finished by hand and await blocks the test until that happens.
        helper.pairTracker(user.user!!.apiKey, trackerId) { paired.onFinished(Unit) }
        paired.await()

        // The server's record for the tracker holds the native id and secret that the config must
        // now match.
        val stored = server.state.trackers[trackerId]!!
        assertEquals(stored.nativeId, config.nativeId)
        assertEquals(stored.secret, config.secret)
        // The values of pairingCodes are tracker ids; no value equal to this tracker means the
        // code issued for it was consumed.
        assertTrue("the pairing code is used up", server.state.pairingCodes.values.none { it == trackerId })
    }
}
