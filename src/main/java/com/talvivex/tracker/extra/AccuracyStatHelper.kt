/*
 * Passes the DataService up to AbstractStatHelper and overrides only extDataType, choosing
 * ACCURACY_STATS for the extended data.
 */
package com.talvivex.tracker.extra

import com.talvivex.tracker.network.DataService
import com.talvivex.tracker.storage.entity.ExtendedDataType
import javax.inject.Inject

/**
 * Five-minute statistics of the fixes' accuracy.
 */
class AccuracyStatHelper @Inject constructor(dataService: DataService) : AbstractStatHelper(dataService) {
    override val extDataType = ExtendedDataType.ACCURACY_STATS
}
