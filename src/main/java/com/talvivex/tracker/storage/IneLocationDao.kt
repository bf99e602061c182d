/*
 * Room DAO for stored locations, built the same way as the extended data DAO. loadAll returns
 * every row in no set order, and deleteAll removes rows by the given items' primary keys.
 */
package com.talvivex.tracker.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.talvivex.tracker.storage.entity.IneDao
import com.talvivex.tracker.storage.entity.IneLocation

@Dao
interface IneLocationDao : IneDao<IneLocation> {
    @Query("SELECT * FROM IneLocation")
    override fun loadAll(): List<IneLocation>

    @Delete
    fun deleteAll(items: List<IneLocation>)
}
