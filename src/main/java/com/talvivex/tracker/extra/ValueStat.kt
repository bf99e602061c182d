/*
 * Keeps running min, max, sum, sample count and above-threshold count for float samples, along
 * with the first and last sample times. isLongerThan compares the span between those two times
 * with a window length.
 */
package com.talvivex.tracker.extra

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ValueStat {

    var first: Long = 0
    var last: Long = 0
    var sampleNum: Int = 0
    var sampleNumAboveThreshold: Int = 0
    var max = 0f
    /**
     * min starts at Float.MAX_VALUE so the first sample replaces it. max starts at 0, so it stays
     * 0 if every sample is negative.
     */
    var min = Float.MAX_VALUE
    var sum: Double = 0.toDouble()
    val average: Double
        get()=  if (sampleNum == 0) 0.toDouble() else sum/sampleNum

    fun addSample(value: Float, aboveThreshold: Boolean, time: Long) {
        // A time of 0 counts as unset, so first is taken from the first nonzero time.
        if (first == 0L) first = time
        last = time
        sampleNum ++
        if (max < value) max = value
        if (min > value) min = value
        sum += value
        if (aboveThreshold) sampleNumAboveThreshold++
    }

    override fun toString(): String {
        val first = dateFormat.format(Date(first))
        val last = dateFormat.format(Date(last))
        val max = String.format(Locale.US, "%.3f", max)
        val min = String.format(Locale.US, "%.3f", min)
        val average = String.format(Locale.US, "%.3f", sum / sampleNum)
        return "Value Stat - first $first last $last sampleNum $sampleNum max $max min $min avg $average nrAbove $sampleNumAboveThreshold"
    }

    fun isLongerThan(oneStatisticsWindowLengthMs: Long) = last-first>=oneStatisticsWindowLengthMs

    companion object {

        private val dateFormat = SimpleDateFormat("yyyyMMdd-HHmmss")
    }
}
