/*
 * Collects acceleration samples into a ValueStat and, once the samples span at least five minutes,
 * sends a min, max, average and count summary as extended data of the subclass's type. It then
 * starts a new, empty window.
 */
package com.talvivex.tracker.extra

import com.talvivex.tracker.allopen.OpenClassOnDebug
import com.talvivex.tracker.network.DataService
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import java.util.Locale

@OpenClassOnDebug
abstract class AbstractStatHelper(private val dataService: DataService) {

    abstract val extDataType: ExtendedDataType
    protected var valueStat: ValueStat = ValueStat()

    /**
     * Each call adds one sample. The sample whose time brings last minus first to 300000 ms or
     * more is part of the window that gets sent. The next call then starts a new ValueStat.
     */
    fun update(lastAccelerationSample: Float, accelerationAboveThreshold: Boolean, time: Long) {
        valueStat.addSample(lastAccelerationSample, accelerationAboveThreshold, time)

        if (valueStat.isLongerThan(ONE_STATISTICS_WINDOW_LENGTH_MS)) {
            dataService.newExtData(ExtDataFactory.create(extDataType, formatStat(valueStat)))
            valueStat = ValueStat()
        }
    }

    private fun formatStat(statAnalyser: ValueStat)
            : String {
        val max = String.format(Locale.US, "%.3f", statAnalyser.max)
        val min = String.format(Locale.US, "%.3f", statAnalyser.min)
        val average = String.format(Locale.US, "%.3f", statAnalyser.average)

        // Example: min 0.12, max 1.5, avg 0.8 formats as "min: 0.120, max: 1.500, avg: 0.800",
        // followed by the two counts.
        var result = "min: $min, max: $max, avg: $average"
        result += ", belowNr: " + statAnalyser.sampleNumAboveThreshold
        result += ", nr: " + statAnalyser.sampleNum
        return result

    }

    companion object {
        /**
         * Same unit as the time passed to update(), milliseconds.
         */
        val ONE_STATISTICS_WINDOW_LENGTH_MS = (5 * 60 * 1000).toLong()
    }

}
