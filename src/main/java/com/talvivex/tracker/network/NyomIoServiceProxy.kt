/*
 * Forwards each upload or message to the client obtained from its provider on every call. When the
 * client's stub is null, the stub-based uploads are skipped without any log.
 */
package com.talvivex.tracker.network

import com.talvivex.proto.protocol.Config
import com.talvivex.proto.protocol.LogUploadRequest
import com.talvivex.proto.protocol.Nyomage
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * This class is the interface to communicate with the TrackerServer.
 * This class uses the NyomioServiceClient to create the Streams.
 * @see NyomioServiceClient
 */
@Singleton
class NyomIoServiceProxy @Inject constructor(
    private val uploadConfigObserverFactory: UploadConfigObserver.Factory,
    private val uploadLogsJobProvider: Provider<UploadLogsJob>,
    private val nyomioServiceClientProvider: Provider<NyomioServiceClient>
) {

    fun uploadConfig(config: Config, requestRestart: Boolean) {
        // The response observer is built with the requestRestart flag.
        nyomioServiceClientProvider.get().nyomIoStub?.uploadConfig(
            config,
            uploadConfigObserverFactory.create(requestRestart)
        )
    }

    fun uploadLogs(logUploadRequest: LogUploadRequest) {
        val uploadLogsJob = uploadLogsJobProvider.get()
        // The job is handed to the stub before it processes the request. If the stub is null,
        // processRequest still runs.
        nyomioServiceClientProvider.get().nyomIoStub?.uploadLogs(uploadLogsJob)
        uploadLogsJob.processRequest(logUploadRequest)
    }

    fun uploadRoutes(uploadDetailedRouteJob: UploadDetailedRouteJob) {
        nyomioServiceClientProvider.get().nyomIoStub?.uploadDetailedRoute(uploadDetailedRouteJob)
    }

    fun trySendNyomage(nyomage: Nyomage) {
        // This does not check the stub; the client's trySendNyomage receives the message directly.
        nyomioServiceClientProvider.get().trySendNyomage(nyomage)
    }
}
