/*
 * Checks pairing with a code against a test network graph: a code the server issued stores the
 * tracker's native id and secret in the config, and an unknown code fails with a gRPC NOT_FOUND
 * status and leaves the native id at its error value. The pair helper turns the asynchronous
 * completion callback into a returned failure by polling until one of the two callback methods has
 * set an outcome.
 */
package com.talvivex.tracker.pairing

import android.os.Looper
import com.talvivex.tracker.SimpleTrackerApp
import com.talvivex.tracker.network.NetworkTestGraph
import io.grpc.Status
import io.grpc.StatusRuntimeException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SimpleTrackerApp::class)
class PairingWithCodeHelperTest {

    private val net = NetworkTestGraph()

    @After
    fun tearDown() = net.close()

    /** Pairs and returns the failure, or null on success; the callback comes on the main thread. */
    private fun pair(code: String, advertisingId: String?): Throwable? {
        var outcome: Result<Unit>? = null
        net.pairing.pair(code, advertisingId, pairingCallback = object : PairCompletedCallback {
            override fun onCompleted() {
                outcome = Result.success(Unit)
            }

            override fun onFailure(error: Throwable) {
                outcome = Result.failure(error)
            }
        })
        // Idling the main looper runs the tasks queued on it, so a callback posted there can set
        // outcome before the check; the loop repeats this until outcome is set.
        net.waitFor("pairing outcome") { shadowOf(Looper.getMainLooper()).idle(); outcome != null }
        // exceptionOrNull gives null for the success result and the reported error for onFailure.
        return outcome!!.exceptionOrNull()
    }

    @Test
    fun aValidCodeStoresTheNativeIdAndSecret() {
        val code = net.server.state.newPairingCode(net.tracker)

        assertNull(pair(code, "advertising-id-${net.tracker.id}"))
        assertEquals("advertising-id-${net.tracker.id}", net.config.nativeId)
        assertEquals(net.tracker.secret, net.config.secret)
        // Nothing is asserted after connect, so this step passes as long as connect does not
        // throw.
        net.connect()
    }

    @Test
    fun anUnknownCodeReportsFailure() {
        val error = pair("ZZZ-ZZZ", null)

        assertEquals(Status.Code.NOT_FOUND, (error as StatusRuntimeException).status.code)
        assertEquals("ErrorNoNativeId", net.config.nativeId)
    }
}
