/*
 * Room DAO that inserts, lists in id order, and deletes stored detailed-route batches.
 */
package com.talvivex.tracker.location.detailed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DiffRouteDao {
    @Insert
    fun insert(diffRouteEntity: DiffRouteEntity)

    @Query("SELECT * FROM DiffRouteEntity ORDER BY id")
    fun loadAll(): List<DiffRouteEntity>

    /**
     * Room matches the given rows by their primary key id.
     */
    @Delete
    fun delete(diffRouteEntities: List<DiffRouteEntity>)
}
