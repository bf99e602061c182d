package com.talvivex.tracker.log

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LogDao {
    @Insert
    fun insert(logEntity: LogEntity)

    @Query("SELECT COUNT(*) FROM LogEntity")
    fun sumOfLogEntries(): Int

    /**
     * The date of the numToKeep-th newest line.
     */
    @Query("SELECT date FROM LogEntity ORDER BY date DESC LIMIT 1 OFFSET :numToKeep - 1")
    fun getOldestLogDateToKeep(numToKeep: Int): Long

    /**
     * Deletes the lines older than date and returns how many were deleted.
     */
    @Query("DELETE FROM LogEntity WHERE date < :date")
    fun deleteTooOldLogs(date: Long): Int

    /**
     * The lines logged from fromDate to toDate, both included, oldest first.
     */
    @Query("SELECT * FROM LogEntity WHERE date >= :fromDate AND date <= :toDate ORDER BY date, id")
    fun load(fromDate: Long, toDate: Long): List<LogEntity>
}
