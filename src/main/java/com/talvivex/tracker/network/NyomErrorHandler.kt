/*
 * Logs server call failures. A gRPC UNAVAILABLE status becomes a warning carrying the status
 * description. Any other status, or any throwable that is not a StatusRuntimeException, becomes an
 * error with its stack trace.
 */
package com.talvivex.tracker.network

import com.talvivex.tracker.log.IneTrackerLogger
import io.grpc.Status
import io.grpc.StatusRuntimeException

/**
 * Handle exceptions from the server
 * */
class NyomErrorHandler(val logger: IneTrackerLogger) {

    fun handleException(msg: String, t: Throwable) {
        if (t is StatusRuntimeException) {
            when (t.status.code) {
                // Unavailability is logged as a warning without a stack trace.
                Status.Code.UNAVAILABLE ->
                    logger.logW(
                        "PROTOCOL",
                        "$msg, The Inetrack service is currently unavailable, " +
                                "because there is no network connection or service is down. " +
                                "Status description: ${t.status.description}")
                else -> logger.logE("PROTOCOL", msg, Exception(t))
            }
        } else {
            // Wrapping keeps the original throwable as the cause in the printed trace.
            logger.logE("PROTOCOL", msg, Exception(t))
        }
    }
}
