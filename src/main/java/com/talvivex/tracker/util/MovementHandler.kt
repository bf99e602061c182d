/*
 * Hands each location chosen for reporting to the data service, then records it in StateHandler.
 * setLastLocation there also sets gps to true and sends a status with the field name lastLocation.
 */
package com.talvivex.tracker.util

import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.network.DataService
import com.talvivex.tracker.state.StateHandler
import com.talvivex.tracker.storage.entity.IneLocation
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Queues each location chosen for reporting and makes it the status's last location.
 */
@Singleton
class MovementHandler @Inject constructor(
    private val stateHandler: StateHandler,
    private val dataService: DataService,
    private val ineTrackerLogger: IneTrackerLogger
) {
    fun onNewLocation(location: IneLocation) {
        ineTrackerLogger.logD("LOCATION_LOGIC", "Location to send: $location")
        // The location is queued before the status changes, so status handlers run from
        // setLastLocation see it already queued.
        dataService.newItem(location)
        stateHandler.setLastLocation(location)
    }
}
