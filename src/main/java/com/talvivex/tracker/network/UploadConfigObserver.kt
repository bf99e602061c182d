/*
 * Handles the server's replies to a config upload sent over a gRPC stream. Replies are only
 * logged, and failures go to NyomErrorHandler. On successful completion it can restart every
 * service through ServicesSupervisor. The Factory supplies the injected logger and supervisor, so
 * callers choose only the restart flag.
 */
package com.talvivex.tracker.network

import com.talvivex.proto.protocol.DoneResponse
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.supervisor.ServicesSupervisor
import io.grpc.stub.StreamObserver
import javax.inject.Inject

class UploadConfigObserver(private val ineTrackerLogger: IneTrackerLogger,
                           private val servicesSupervisor: ServicesSupervisor,
                           private val restartAfterConfigUploaded : Boolean) : StreamObserver<DoneResponse> {

    class Factory @Inject constructor(private val ineTrackerLogger: IneTrackerLogger,
                                      private val servicesSupervisor: ServicesSupervisor) {

        /**
         * Each call builds a fresh observer, so the restart flag belongs to one upload and is
         * never shared.
         */
        fun create(restartAfterConfigUploaded : Boolean) = UploadConfigObserver(
                ineTrackerLogger,
                servicesSupervisor,
                restartAfterConfigUploaded
        )
    }

    override fun onNext(value: DoneResponse) {
        ineTrackerLogger.logI("PROTOCOL", "Uploading config : " + value)
    }

    override fun onError(t: Throwable) {
        NyomErrorHandler(ineTrackerLogger).handleException("Uploading config failed", t)
    }

    override fun onCompleted() {
        ineTrackerLogger.logI("PROTOCOL", "Uploading config onCompleted")
        // The restart follows only onCompleted, never onError, because a gRPC call ends with
        // exactly one of the two.
        if (restartAfterConfigUploaded) {
            ineTrackerLogger.logI("PROTOCOL", "Restarting as requested by remote config message.")
            servicesSupervisor.restartAll()
        }
    }

}
