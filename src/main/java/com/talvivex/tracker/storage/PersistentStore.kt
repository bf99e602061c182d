/*
 * Queues locations and extended data for sending, each in its own PersistentCache, and tells
 * subscribers about every new item. The oldest items are taken in bundles of at most
 * maxItemsInBundle and marked pending under a sequence number. That number is then either
 * acknowledged in both caches or put back into both. Stored items are loaded once, at
 * construction.
 */
package com.talvivex.tracker.storage

import com.google.common.collect.Multimap
import com.talvivex.tracker.allopen.OpenClassOnDebug
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.storage.entity.ExtendedDataType
import com.talvivex.tracker.storage.entity.IneExtendedData
import com.talvivex.tracker.storage.entity.IneLocation
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The send queue: locations and extended data, each in its own PersistentCache. Subscriptions are
 * told of every new item; an SOS or a waypoint is high priority.
 */
@OpenClassOnDebug
class PersistentStore(
    private val locCache: PersistentCache<IneLocation>,
    private val extCache: PersistentCache<IneExtendedData>,
    private val trackerConfig: TrackerConfig
) {
    /**
     * Copy-on-write, so no lock is needed. A subscription added while notifySubscriptions is
     * looping is not seen by that loop.
     */
    private val subscriptions = CopyOnWriteArrayList<NewItemSubscription>()

    /**
     * Runs before any subscriber can be added, so reloaded items cause no onNewItem call.
     */
    init {
        // Items that an earlier run stored but never got acknowledged are queued again.
        locCache.tryLoadItemsFormStore()
        extCache.tryLoadItemsFormStore()
    }

    fun addNewItemSubscription(subscription: NewItemSubscription) {
        subscriptions.add(subscription)
    }

    fun newLocation(location: IneLocation) {
        locCache.newItem(location)
        // The item is cached before subscribers are told, so a subscriber that reacts by reading
        // the oldest items can already find it.
        notifySubscriptions(false)
    }

    fun newExtData(extData: IneExtendedData) {
        extCache.newItem(extData)
        // Priority goes by name alone. An item named with the SOS or waypoint nameStr is high
        // priority; any other name, unknown ones included, is not.
        notifySubscriptions(extData.name in HIGH_PRIORITY_NAMES)
    }

    private fun notifySubscriptions(highPriority: Boolean) {
        for (subscription in subscriptions) {
            subscription.onNewItem(highPriority)
        }
    }

    /**
     * The bundle limit is read from the config on every call, so a changed maxItemsInBundle
     * applies to the next bundle.
     */
    fun getOldestLocations(): Multimap<Long, IneLocation> = locCache.getOldestItems(trackerConfig.maxItemsInBundle)

    fun getOldestExtDatas(): Multimap<Long, IneExtendedData> = extCache.getOldestItems(trackerConfig.maxItemsInBundle)

    fun setLocationItemsPending(timeStamps: Collection<Long>, sequenceNum: Int) =
        locCache.setItemsPending(timeStamps, sequenceNum)

    fun setExtDataItemsPending(timeStamps: Collection<Long>, sequenceNum: Int) =
        extCache.setItemsPending(timeStamps, sequenceNum)

    /**
     * One sequence number is passed to both caches, so one send can cover locations and extended
     * data together.
     */
    fun sendAcknowledged(sequenceNum: Int) {
        locCache.sendAcknowledged(sequenceNum)
        extCache.sendAcknowledged(sequenceNum)
    }

    /**
     * Counterpart of sendAcknowledged: both caches get the same sequence number.
     */
    fun putPendingBackToCache(sequenceNum: Int) {
        locCache.putPendingBackToCache(sequenceNum)
        extCache.putPendingBackToCache(sequenceNum)
    }

    companion object {
        /**
         * Compared against IneExtendedData.name, which holds an ExtendedDataType nameStr.
         */
        private val HIGH_PRIORITY_NAMES = setOf(ExtendedDataType.SOS.nameStr, ExtendedDataType.WAYPOINT.nameStr)
    }
}
