/*
 * Keeps items in a time-ordered in-memory queue that mirrors rows written through ineDao. Items
 * are handed out in batches under a sequence number and are deleted only when that number is
 * acknowledged. newItem writes and queues an item, and getOldestItems reads the queue without
 * changing it. setItemsPending then moves those timestamps into pendingItemsBySequenceNum. From
 * there, sendAcknowledged deletes them, or the putPending methods return them to cache. All map
 * access is synchronized on the instance, database calls run as tasks posted to
 * inetrackServiceScheduler, and subclasses supply the actual delete and id handling.
 */
package com.talvivex.tracker.storage

import com.google.common.collect.ListMultimap
import com.google.common.collect.Multimap
import com.google.common.collect.MultimapBuilder
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.allopen.OpenClassOnDebug
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.storage.entity.HasTimeId
import com.talvivex.tracker.storage.entity.IneDao

import java.util.ArrayList

@OpenClassOnDebug
abstract class PersistentCache<T : HasTimeId>(
    private val ineTrackerLogger: IneTrackerLogger,
    private val inetrackServiceScheduler: TrackerServiceScheduler,
    protected val ineDao: IneDao<T>,
    private val type: String
) {

    /**
     * Tree keys keep timestamps ascending, and linked-list values keep several items with the same
     * time in the order they were added.
     */
    protected var cache = newSortedMultimap<Long>()
    /**
     * Holds items that left cache but are not yet acknowledged, grouped by the sequence number
     * passed to setItemsPending.
     */
    protected var pendingItemsBySequenceNum = newSortedMultimap<Int>()

    private fun<K : Comparable<K>> newSortedMultimap(): ListMultimap<K, T> {
        return MultimapBuilder.treeKeys().linkedListValues().build()
    }

    /**
     * The insert is only posted, so the item is queued in cache before its row exists, and the id
     * arrives later through setIdAfterInsert.
     */
    fun newItem(item: T) {
        synchronized(this) {
            insertItem(item)
            cache.put(item.time, item)
        }
        ineTrackerLogger.logD("STORE", "(${type})cache: ${cache.size()} newItem: ${item}")
    }

    /**
     * max counts distinct timestamps, not items: with keys 5 (a, b), 7 (c) and 9 (d), max 2
     * returns a, b and c. The result is a separate multimap, and the items stay in cache.
     */
    fun getOldestItems(max: Int): Multimap<Long, T> {
        synchronized(this) {
            val ret = newSortedMultimap<Long>()
            if (cache.size() != 0) {
                val it = cache.keySet().iterator()
                for (i in 0 until max) {
                    if (!it.hasNext())
                        break
                    val key = it.next();
                    ret.putAll(key, cache[key])
                }
            }
            return ret
        }
    }

    /**
     * Timestamps absent from cache add nothing, and a repeated timestamp adds nothing the second
     * time because its first removeAll already emptied it.
     */
    fun setItemsPending(timeStamps: Collection<Long>, sequenceNum: Int) {
        synchronized(this) {
            ineTrackerLogger.logD("STORE", "setItemsPending (${type}). timeStamps: ${timeStamps.size} seqNum: ${sequenceNum}")
            val pendingItems: MutableList<T> = ArrayList()
            for (timeStamp in timeStamps) {
                val items = cache.removeAll(timeStamp)
                if (items != null) {
                    pendingItems.addAll(items)
                }
            }
            pendingItemsBySequenceNum.putAll(sequenceNum, pendingItems)
        }
    }

    fun sendAcknowledged(sequenceNum: Int) {
        synchronized(this) {
            // Guava's get returns a live view of the list.
            val pendingItems = pendingItemsBySequenceNum[sequenceNum]
            if (pendingItems != null) {
                // Deleting before removeAll matters, since removeAll would empty the view passed
                // to deleteItems.
                deleteItems(pendingItems)
                pendingItemsBySequenceNum.removeAll(sequenceNum)
            } else {
                ineTrackerLogger.logW("STORE", "(${type}) Acknowledge for not pending sequence number")
            }
        }
    }

    /**
     * Each pending item goes back under its own time, so the next getOldestItems offers it again
     * in time order.
     */
    fun putAllPendingBackToCache() {
        synchronized(this) {
            for (o in pendingItemsBySequenceNum.values()) {
                cache.put(o.time, o)
            }
            pendingItemsBySequenceNum.clear()
        }
    }

    fun putPendingBackToCache(sequenceNumber: Int) {
        synchronized(this) {
            val pendingItems = pendingItemsBySequenceNum.removeAll(sequenceNumber)
            if (pendingItems != null) {
                for (o in pendingItems) {
                    cache.put(o.time, o)
                }
            }
        }
    }

    /**
     * Loaded rows are added to cache without checking for entries already present. The
     * synchronized block runs on the scheduler thread and locks the enclosing cache instance.
     */
    fun tryLoadItemsFormStore() {
        inetrackServiceScheduler.post({
            val items: List<T> = ineDao.loadAll()
            ineTrackerLogger.logD("STORE", "(${type}) ${items.size} items loaded form store.")
            synchronized(this) {
                for (i in items.indices) {
                    val o = items[i]
                    cache.put(o.time, o)
                }
            }
        })
    }

    /**
     * Failures are caught and logged inside the posted task, so setIdAfterInsert is skipped for
     * that item and the item stays in cache.
     */
    private fun insertItem(item: T) {
        inetrackServiceScheduler.post({
            try {
                setIdAfterInsert(item, ineDao.insert(item))
            } catch (tr: Throwable) {
                ineTrackerLogger.logE("STORE", "Could not insert item to database. " + item, tr)
            }
        })
    }

    abstract fun deleteItems(items: List<T>)

    abstract fun setIdAfterInsert(item: T, id: Long)
}
