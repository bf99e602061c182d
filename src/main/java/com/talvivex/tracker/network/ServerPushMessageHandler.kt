/*
 * Acts on each server push message in turn. A positive response sequence number is passed to the
 * sender as an acknowledgement and recorded. A pushed config is written, and the current config is
 * uploaded with its restart request. A log upload request is forwarded. One message can carry
 * several of these parts, and each is handled; the proxy is fetched from its Provider at each use.
 */
package com.talvivex.tracker.network

import com.talvivex.proto.protocol.ServerPushMessage
import com.talvivex.tracker.config.GrpcConfigFactory
import com.talvivex.tracker.config.TrackerConfigWriter
import com.talvivex.tracker.log.IneTrackerLogger
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ServerPushMessageHandler @Inject constructor(
    private val trackerConfigWriter: TrackerConfigWriter,
    private val grpcConfigFactory: GrpcConfigFactory,
    private val logger: IneTrackerLogger,
    private val nyomageSender: NyomageSender,
    private val nyomIoServiceProxyProvider: Provider<NyomIoServiceProxy>){

    //last confirmed transfer from server
    val lastSequenceAcknowledged = AtomicInteger(0)


    fun handleMessage(msg: ServerPushMessage) {
        // Zero, the protobuf default, means the message carries no acknowledgement.
        if (msg.nyomageResponseSeqNum > 0) {
            logger.logD("PROTOCOL", "Nyomponse with SeqNum: " + msg.nyomageResponseSeqNum)
            nyomageSender.onAckTransfer(msg.nyomageResponseSeqNum)
            // Holds the most recently acknowledged number, not the highest.
            lastSequenceAcknowledged.set(msg.nyomageResponseSeqNum)
        }

        if (msg.hasPushedConfig())
        {
            logger.logD("PROTOCOL", "Nyomponse with PushedConfig")
            trackerConfigWriter.write(msg.pushedConfig)
            //Upload the current config, passing on the restart request
            nyomIoServiceProxyProvider.get().uploadConfig(grpcConfigFactory.create(), msg.pushedConfig.requestRestart)
        }

        if (msg.hasLogUploadRequest())
        {
            logger.logD("PROTOCOL", "Nyomponse with LogRequest")
            nyomIoServiceProxyProvider.get().uploadLogs(msg.logUploadRequest)
        }
    }
}
