package com.talvivex.tracker.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One status value or event. name is an ExtendedDataType's nameStr.
 */
@Entity
class IneExtendedData(
    override var time: Long,
    var name: String,
    var value: String?
) : HasTimeId {

    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0

    override fun toString(): String {
        return "uid=" + uid + ", time=" + time + ", name=" + name + ", value=" + value
    }
}
