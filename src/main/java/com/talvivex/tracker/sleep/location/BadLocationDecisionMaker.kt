package com.talvivex.tracker.sleep.location

import com.talvivex.tracker.config.TrackerConfig
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Says when only fixes worse than locationValidAccuracy came for badLocationSleepTimeThreshold.
 */
@Singleton
class BadLocationDecisionMaker @Inject constructor(private val trackerConfig: TrackerConfig) {

    /**
     * Time of the first bad fix since the last good one; null while the last fix was good.
     */
    private var firstBadLocationTime: Long? = null

    @Synchronized
    fun reset() {
        firstBadLocationTime = null
    }

    /**
     * True once, when the bad fixes have lasted long enough; the count then starts again.
     */
    @Synchronized
    fun checkBadLocationCriteria(time: Long, accuracy: Float): Boolean {
        if (accuracy <= trackerConfig.locationValidAccuracy) {
            firstBadLocationTime = null
            return false
        }
        val first = firstBadLocationTime ?: time.also { firstBadLocationTime = it }
        if (time - first >= trackerConfig.badLocationSleepTimeThreshold) {
            firstBadLocationTime = null
            return true
        }
        return false
    }
}
