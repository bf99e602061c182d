package com.talvivex.tracker.extra

import com.talvivex.tracker.config.TrackerConfig
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Rates the mean accuracy of the last accuracyStatusSampleNumber fixes: below accuracyStatusGood
 * is GOOD, below accuracyStatusAcceptable is ACCEPTABLE, else BAD.
 */
class AccuracyStatusProvider @Inject constructor(private val trackerConfig: TrackerConfig) {

    private val samples = ArrayDeque<Float>()

    @Synchronized
    fun update(accuracy: Float) {
        samples.addLast(accuracy)
        while (samples.size > trackerConfig.accuracyStatusSampleNumber.coerceAtLeast(1)) {
            samples.removeFirst()
        }
    }

    /**
     * null before the first fix.
     */
    @Synchronized
    fun getAccuracyStatus(): AccuracyStatus? {
        if (samples.isEmpty()) return null
        val mean = samples.average().roundToInt()
        val statusEnum = when {
            mean < trackerConfig.accuracyStatusGood -> AccuracyStatusEnum.GOOD
            mean < trackerConfig.accuracyStatusAcceptable -> AccuracyStatusEnum.ACCEPTABLE
            else -> AccuracyStatusEnum.BAD
        }
        return AccuracyStatus(mean, statusEnum)
    }
}
