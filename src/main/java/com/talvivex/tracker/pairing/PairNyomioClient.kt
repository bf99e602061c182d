/*
 * Runs one pairing call against the server over gRPC. The Factory combines the injected logger and
 * config with a per-call callback and request. start() builds the channel and stub, then issues
 * the asynchronous pair RPC. Each response stores the returned native id and secret in
 * TrackerConfig, and once the call ends the channel is shut down before the callback hears the
 * outcome.
 */
package com.talvivex.tracker.pairing

import android.os.Handler
import android.os.Looper
import com.talvivex.proto.protocol.NyomIoGrpc
import com.talvivex.proto.protocol.Pair
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.network.NyomErrorHandler
import com.talvivex.tracker.network.NyomStreamBiDiHandler

import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.stub.StreamObserver

import javax.inject.Inject

class PairNyomioClient(private val inetrackLogger: IneTrackerLogger,
                       private val trackerConfig: TrackerConfig,
                       private val nyomStreamBiDiHandlerFactory: NyomStreamBiDiHandler.Factory,
                       private val pairCompletedCallback: PairCompletedCallback,
                       private val pairRequest: Pair.PairRequest) {

    private var nyomIoStub: NyomIoGrpc.NyomIoStub? = null
    /**
     * Assigned only in createStub(), so the observer's shutdown calls rely on start() having run
     * first.
     */
    private lateinit var channel: ManagedChannel
    private val mainHandler = Handler(Looper.getMainLooper())

    class Factory @Inject constructor(private val ineTrackerLogger: IneTrackerLogger,
                                      private val trackerConfig: TrackerConfig,
                                      private val nyomStreamBiDiHandlerFactory: NyomStreamBiDiHandler.Factory) {

        fun create(pairCompletedCallback: PairCompletedCallback,
                   pairRequest: Pair.PairRequest) = PairNyomioClient(ineTrackerLogger, trackerConfig, nyomStreamBiDiHandlerFactory, pairCompletedCallback, pairRequest)

    }

    fun start() {
        inetrackLogger.logI("PAIRING", "Starting pairing...")
        createStub()
        pair(pairRequest)
    }

    private fun createStub() {
        val builder = ManagedChannelBuilder.forAddress(trackerConfig.serverAddress, trackerConfig.serverPort)
        // Plaintext is used only when the config turns off the secure channel; otherwise the
        // builder's default transport security applies.
        if (!trackerConfig.useSecureChannel) {
            builder.usePlaintext()
        }
        channel = builder.build()
        nyomIoStub = NyomIoGrpc.newStub(channel)
    }

    private fun pair(pairRequest: Pair.PairRequest) {
        // Non-blocking: this returns at once and the observer runs later on a gRPC thread, and the
        // ?. call skips the RPC entirely if the stub is null.
        nyomIoStub?.pair(pairRequest, object : StreamObserver<Pair.PairResponse> {
            override fun onNext(response: Pair.PairResponse) {
                inetrackLogger.logI("PAIRING", "Native id for pairing code: ${response.nativeId}")
                // Overwrites any stored native id and secret, so if several responses arrive the
                // last one wins.
                trackerConfig.nativeId = response.nativeId
                trackerConfig.secret = response.secret
            }

            // Under the StreamObserver contract a call ends with either onError or onCompleted, so
            // the callback hears exactly one outcome, posted to the main thread (callers touch views).
            override fun onError(t: Throwable) {
                NyomErrorHandler(inetrackLogger).handleException("Pairing failed", t)
                // Each start() builds a fresh channel, so this attempt's channel is closed here
                // whatever the outcome.
                channel.shutdown()
                mainHandler.post { pairCompletedCallback.onFailure(t) }
            }

            override fun onCompleted() {
                inetrackLogger.logI("PAIRING", "Pairing Nyomage communication completed")
                channel.shutdown()
                mainHandler.post { pairCompletedCallback.onCompleted() }
            }

        })
    }

}
