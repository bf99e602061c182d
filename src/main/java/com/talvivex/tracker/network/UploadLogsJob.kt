/*
 * Answers a server log request by streaming the stored log lines within the requested time window
 * as LogMessage messages. beforeStart keeps the request stream, so processRequest must run after
 * the call has started. processRequest loads the logs between the request's from and to
 * timestamps, sends one message per entry and closes the stream. Server replies and completion are
 * only logged, and failures go to NyomErrorHandler.
 */
package com.talvivex.tracker.network

import com.talvivex.proto.protocol.DoneResponse
import com.talvivex.proto.protocol.LogMessage
import com.talvivex.proto.protocol.LogUploadRequest
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.log.LogDao
import io.grpc.stub.ClientCallStreamObserver
import io.grpc.stub.ClientResponseObserver
import javax.inject.Inject

class UploadLogsJob @Inject constructor(private val ineTrackerLogger: IneTrackerLogger,
                                        private val logDao: LogDao,
                                        private val trackerConfig: TrackerConfig) : ClientResponseObserver<LogMessage, DoneResponse> {

    /**
     * Null until beforeStart runs, and while it is null processRequest sends nothing and closes
     * nothing.
     */
    private var requestStream : ClientCallStreamObserver<LogMessage>? = null

    override fun beforeStart(requestStream: ClientCallStreamObserver<LogMessage>) {
        this.requestStream = requestStream
    }

    override fun onNext(value: DoneResponse?) {
        ineTrackerLogger.logD("PROTOCOL", "Uploading logs: " + value)
    }

    override fun onError(t: Throwable) {
        NyomErrorHandler(ineTrackerLogger).handleException("Uploading logs failed", t)
    }

    override fun onCompleted() {
        ineTrackerLogger.logD("PROTOCOL", "Uploading logs completed")
    }

    fun processRequest(logUploadRequest: LogUploadRequest) {
        // Only the first message carries the nativeId, so for three entries the ids sent are
        // nativeId, "" and "".
        logDao.load(logUploadRequest.fromTimestamp, logUploadRequest.toTimestamp).forEachIndexed { index, logEntity ->
            requestStream?.onNext(LogMessage.newBuilder()
                                        .setLogLine(logEntity.message)
                                        .setTimestamp(logEntity.date)
                                        .setNativeId(if (index == 0) trackerConfig.nativeId else "").build())
        }
        // Closes the stream even when no entries matched, so the server gets an empty upload
        // rather than an open call.
        requestStream?.onCompleted()
    }

}
