package com.talvivex.tracker.log

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One log line (level, component and message) and the time it was logged, in milliseconds.
 */
@Entity(indices = [Index("date")])
class LogEntity(val message: String, val date: Long) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
