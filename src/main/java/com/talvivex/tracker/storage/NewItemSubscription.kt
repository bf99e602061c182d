package com.talvivex.tracker.storage

/**
 * Told by PersistentStore after each new item is cached.
 */
interface NewItemSubscription {
    fun onNewItem(highPriority: Boolean)
}
