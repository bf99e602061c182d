/*
 * Sets the extended-data type to ACCELEROMETER_STATS and passes the DataService to
 * AbstractStatHelper; nothing else is overridden.
 */
package com.talvivex.tracker.extra

import com.talvivex.tracker.network.DataService
import com.talvivex.tracker.storage.entity.ExtendedDataType
import javax.inject.Inject

/**
 * Five-minute statistics of the accelerometer samples.
 */
class AccelerometerStatHelper @Inject constructor(dataService: DataService) : AbstractStatHelper(dataService) {
    override val extDataType = ExtendedDataType.ACCELEROMETER_STATS
}
