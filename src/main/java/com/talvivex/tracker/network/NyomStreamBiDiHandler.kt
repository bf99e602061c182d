package com.talvivex.tracker.network

import com.talvivex.proto.protocol.Nyomage
import com.talvivex.proto.protocol.ServerPushMessage
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import io.grpc.stub.ClientCallStreamObserver
import io.grpc.stub.ClientResponseObserver
import javax.inject.Inject

/**
 * Handles the connection with the nyom io stream.
 *
 * @param streamConnected Function is called when the server answers the first nyomage
 * @param streamClosed Function is called when stream closed from server side
 * @param streamError Function is called when the stream fails with an error
 */
class NyomStreamBiDiHandler private constructor(
    private val logger: IneTrackerLogger,
    private val trackerConfig: TrackerConfig,
    private val serverPushMessageHandler: ServerPushMessageHandler,
    private val streamConnected: () -> Unit,
    private val streamClosed: () -> Unit,
    private val streamError: (Throwable) -> Unit
) : ClientResponseObserver<Nyomage, ServerPushMessage> {

    /**
     * Set in beforeStart. While null, every send here does nothing.
     */
    private var requestObserver: ClientCallStreamObserver<Nyomage>? = null

    override fun beforeStart(requestStream: ClientCallStreamObserver<Nyomage>?) {
        try {
            // A null stream is turned into an exception so it is reported through streamError
            // rather than left unset.
            requestObserver = requestStream!!
        } catch (t: Throwable) {
            logger.logE("PROTOCOL", "RequestObserver could not be set", t)
            streamError(t)
        }
    }

    /**
     * Send the first nyomage in a separate method call
     */
    fun sendFirstNyomage() {
        try {
            // The first message always has sequence number 0 and carries nativeId. The secret is
            // added only when it is non-empty.
            requestObserver?.onNext(
                Nyomage.newBuilder().setNativeId(trackerConfig.nativeId).apply {
                    if (trackerConfig.secret != "") {
                        setSecret(trackerConfig.secret)
                    }
                }.setSeqNum(0).build()
            )
        } catch (t: Throwable) {
            logger.logE("PROTOCOL", "Could not send first nyomage", t)
            streamError(t)
        }
    }

    /**
     * We got a message from the server
     * */
    override fun onNext(msg: ServerPushMessage) {
        // we received a first message
        if (msg.nyomageResponseSeqNum == 0) {

            // A response to sequence number 0 acknowledges the first nyomage and marks the stream
            // connected. The message is still passed on below.
            streamConnected()
        }

        // handle the incoming message
        serverPushMessageHandler.handleMessage(msg)
    }

    /**
     * Handling the error from the server
     */
    override fun onError(t: Throwable) {
        // The error is logged and classified before the owner is told, so streamError runs after
        // the log entry.
        NyomErrorHandler(logger).handleException("Nyom error from server", t)
        streamError(t)
    }

    override fun onCompleted() {
        logger.logI("PROTOCOL", "Server closed stream")
        streamClosed()
    }

    fun sendCompletedToServer() {
        try {
            // Completing a call that has already finished throws IllegalStateException. It is
            // logged and not rethrown.
            requestObserver?.onCompleted()
        } catch (e: IllegalStateException) {
            logger.logE("PROTOCOL", "IllegalStateException caught", e)
        }
    }

    /**
     * Sends nyomage to the server
     */
    fun sendNyomage(nyomage: Nyomage) {
        // No error handling here, unlike sendFirstNyomage. Exceptions from onNext reach the
        // caller.
        requestObserver?.onNext(nyomage)
    }

    /**
     * This factory class is for the Dagger. Use this to create a new instance of the
     * [NyomStreamBiDiHandler].
     */
    class Factory @Inject constructor (
        private val logger: IneTrackerLogger,
        private val trackerConfig: TrackerConfig,
        private val serverPushMessageHandler: ServerPushMessageHandler
    ) {
        fun create(
            streamConnected: () -> Unit,
            streamClosed: () -> Unit,
            streamError: (Throwable) -> Unit
        ): NyomStreamBiDiHandler {
            // Each stream gets its own handler because the three callbacks differ per connection.
            return NyomStreamBiDiHandler(
                logger,
                trackerConfig,
                serverPushMessageHandler,
                streamConnected,
                streamClosed,
                streamError
            )
        }
    }
}
