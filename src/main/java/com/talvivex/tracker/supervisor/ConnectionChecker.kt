/*
 * Runs a connection check when the supervisor wakes the service. It stops unless the wakeup flag
 * is true, and skips when the tracker reports no network. Otherwise it reads the gRPC connectivity
 * state from the service client and asks the tracker service to restart. Each step is logged under
 * the supervisor's component tag.
 */
package com.talvivex.tracker.supervisor

import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.log.IneTrackerLogger

import io.grpc.ConnectivityState

/**
 * Supervisor worker - for check connection if is needed
 */
class ConnectionChecker {

    companion object {
        fun checkConnection(
            isSupervisorWakeup: Boolean?,
            trackerService: TrackerService,
            ineTrackerLogger: IneTrackerLogger
        ) {
            // A null flag counts as false, so only an explicit true wakeup runs the check.
            if (isSupervisorWakeup == null || isSupervisorWakeup == false) return
            ineTrackerLogger.logI(
                ServicesSupervisor.COMPONENT,
                "Connection check started!"
            )
            if (!trackerService.state.network) {
                ineTrackerLogger.logW(
                    ServicesSupervisor.COMPONENT,
                    "Network is not available!"
                )
                return
            }
            val connState: ConnectivityState =
                trackerService.nyomIoServiceClient
                    .getConnectivityState()
            ineTrackerLogger.logI(
                ServicesSupervisor.COMPONENT,
                "Connectivity state is: " + connState.name
            )
            // Only TRANSIENT_FAILURE and SHUTDOWN restart; IDLE, CONNECTING and READY leave the
            // connection as it is.
            if (connState == ConnectivityState.TRANSIENT_FAILURE || connState == ConnectivityState.SHUTDOWN) {
                ineTrackerLogger.logI(
                    ServicesSupervisor.COMPONENT,
                    "Performing restart"
                )
                trackerService.performRestart()
            }
        }
    }

}
