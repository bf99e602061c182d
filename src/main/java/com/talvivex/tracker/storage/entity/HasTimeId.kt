package com.talvivex.tracker.storage.entity

/**
 * An item that PersistentCache keys by its time in milliseconds.
 */
interface HasTimeId {
    var time: Long
}
