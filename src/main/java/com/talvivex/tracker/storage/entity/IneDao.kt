package com.talvivex.tracker.storage.entity

import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * The part of a DAO that PersistentCache uses. Each DAO gives loadAll its own query.
 */
interface IneDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: T): Long

    fun loadAll(): List<T>
}
