/*
 * Room DAO for extended data rows. loadAll reads every row in no set order, insert replaces on
 * conflict through IneDao, and deleteAll removes the rows whose primary keys match the given
 * items.
 */
package com.talvivex.tracker.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.talvivex.tracker.storage.entity.IneDao
import com.talvivex.tracker.storage.entity.IneExtendedData

@Dao
interface IneExtendedDataDao : IneDao<IneExtendedData> {
    @Query("SELECT * FROM IneExtendedData")
    override fun loadAll(): List<IneExtendedData>

    @Delete
    fun deleteAll(items: List<IneExtendedData>)
}
