/*
 * Runs the tryAutoPairBasedOnNativeId instance taken from a created StartOnBootService against the
 * shared stub server. Each test first writes an advertising id under AdvertisingIdClient's
 * preference file and key. In every case the callback must run exactly once: after re-pairing when
 * the id differs from the stored native id, without pairing when the two match, and after a
 * refused pairing when the config holds a wrong secret. The tracker record on the server shows
 * whether pairing took place.
 */
package com.talvivex.simpleclient.util

import android.content.Context
import android.os.Looper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.talvivex.simpleclient.Flavor
import com.talvivex.simpleclient.autostart.StartOnBootService
import com.talvivex.testutil.TestServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

/**
 * Through the app's Dagger graph (the instance StartOnBootService gets) against the gateway
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TryAutoPairBasedOnNativeIdTest {
    private val server = TestServer.get()
    private val context = RuntimeEnvironment.getApplication()
    private val service = Robolectric.buildService(StartOnBootService::class.java).create().get()
    private val config = service.trackerConfig
    /**
     * nanoTime makes the id unique in each run, so trackers that earlier tests left on the
     * long-lived server cannot clash with it.
     */
    private val oldId = "old-id-" + System.nanoTime()
    /**
     * The server-side tracker starts with the same native id and secret that setUp puts into the
     * config, as if it were already paired.
     */
    private val tracker = server.state.newTracker("Phone").apply {
        nativeId = oldId
        secret = "secret-of-$oldId"
    }

    @Before
    fun setUp() {
        config.serverAddress = Flavor.serverAddress
        config.serverPort = Flavor.gatewayPort
        config.nativeId = oldId
        config.secret = tracker.secret
    }

    @Test
    fun pairsAgainWhenTheAdvertisingIdDiffersFromTheNativeId() {
        val newId = "new-id-" + System.nanoTime()
        setAdvertisingId(newId)

        assertEquals(1, executeAndCountCallbacks())
        assertEquals(newId, config.nativeId)
        assertEquals(newId, tracker.nativeId)
        assertEquals(tracker.secret, config.secret)
    }

    @Test
    fun callsBackWithoutPairingWhenTheIdsMatch() {
        setAdvertisingId(oldId)

        assertEquals(1, executeAndCountCallbacks())
        assertEquals(oldId, config.nativeId)
    }

    @Test
    fun callsBackWhenTheGatewayRefusesThePairing() {
        config.secret = "not-the-secret"
        setAdvertisingId("refused-id-" + System.nanoTime())

        assertEquals(1, executeAndCountCallbacks())
        assertEquals(oldId, config.nativeId)
        assertEquals(oldId, tracker.nativeId)
    }

    private fun setAdvertisingId(id: String) {
        context.getSharedPreferences(AdvertisingIdClient.PREFS_FILE, Context.MODE_PRIVATE).edit()
            .putString(AdvertisingIdClient.KEY_ID, id).commit()
    }

    private fun executeAndCountCallbacks(): Int {
        val calls = AtomicInteger()
        // The counter is atomic because the callback may be invoked from a thread other than the
        // one polling it.
        service.tryAutoPairBasedOnNativeId.execute { calls.incrementAndGet() }
        val deadline = System.currentTimeMillis() + 30_000
        // Polls for up to 30 seconds, draining the main looper every 20 ms so that posted work can
        // run, until the first callback arrives.
        while (calls.get() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The extra 100 ms and the final idle give any second, unwanted callback time to arrive,
        // which is what makes the expected count of 1 meaningful.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        return calls.get()
    }
}
