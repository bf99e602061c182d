package com.talvivex.tracker.network

import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.storage.PersistentStore
import com.talvivex.tracker.storage.entity.IneExtendedData
import com.talvivex.tracker.storage.entity.IneLocation
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Entry of the send queue: every location and ext data to be sent goes into the PersistentStore,
 * which tells the sender.
 */
@Singleton
class DataService @Inject constructor(
    private val persistentStore: PersistentStore,
    private val logger: IneTrackerLogger
) {
    fun newExtData(extData: IneExtendedData) {
        logger.logD(COMPONENT, "New ext data: ${extData.name}=${extData.value}")
        persistentStore.newExtData(extData)
    }

    fun newItem(location: IneLocation) {
        logger.logD(COMPONENT, "New location: $location")
        persistentStore.newLocation(location)
    }

    companion object {
        const val COMPONENT = "DATA_SERVICE"
    }
}
