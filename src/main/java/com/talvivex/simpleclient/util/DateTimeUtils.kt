/*
 * Converts between date strings, epoch-millisecond timestamps and Date values, finds calendar
 * boundaries, and measures or labels the time between two moments. The boundary methods work on a
 * fresh Calendar.getInstance(), so they use the device's default time zone and locale. The
 * end-of-week and end-of-month methods first call their start-of counterparts. The getDiffString
 * overloads pass a Long or Date pair through getDiffInYDHMS into a five-element LongArray. The
 * LongArray overload then turns that array into one localized quantity string through
 * ResourceHelper.
 */
package com.talvivex.simpleclient.util

import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.constant.Constants

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.apache.commons.lang3.time.DurationFormatUtils

/**
 * Helper functions for date time related stuff
 */
class DateTimeUtils {

    /**
     * Wrapping both values in Date makes them non-null, so the unknown_value fallback of the Date
     * overload never applies here.
     */
    fun getDiffString(startDate: Long, endDate: Long): String {
        return getDiffString(Date(startDate), Date(endDate))
    }

    companion object {

        /**
         * Logs the error and returns null when parsing fails, whereas getTimeStampFromDate throws
         * instead; the pattern is read with the default locale.
         */
        fun getDateFromString(dateString: String, format: String): Date? {
            return try {
                val simpleDateFormat = SimpleDateFormat(format)
                simpleDateFormat.parse(dateString)
            } catch (e: ParseException) {
                Logger.get().logE("Can't parse date: $dateString", e)
                null
            }
        }

        /**
         * The LONG style lets the locale choose the pattern, so the output order and month names
         * differ between locales.
         */
        fun getDateStringFromDate(date: Date, locale: Locale): String {
            return DateFormat.getDateInstance(DateFormat.LONG, locale).format(date)
        }

        fun getDateStringFromDate(date: Date, format: String): String {
            return SimpleDateFormat(format).format(date)
        }

        /**
         * The timestamp is in epoch milliseconds and is shown in the default time zone.
         */
        fun getDateStringFromTimeStamp(timestamp: Long, format: String): String {
            val date = Date(timestamp)
            return SimpleDateFormat(format).format(date)
        }

        /**
         * Wraps a ParseException in IllegalArgumentException; the !! below holds because parse
         * either returns a Date or has already thrown.
         */
        fun getTimeStampFromDate(date: String, format: String): Long {
            val sdf = SimpleDateFormat(format)
            var parsedDate: Date? = null
            try {
                parsedDate = sdf.parse(date)
            } catch (e: ParseException) {
                throw IllegalArgumentException("Unparseable date: $date", e)
            }

            return parsedDate!!.time
        }

        /**
         * The value is treated as a length of time, not a moment: 90000 with "mm:ss" gives
         * "01:30".
         */
        fun getDurationFromUnixTimeStamp(timestamp: Long, format: String): String {
            return DurationFormatUtils.formatDuration(timestamp, format)
        }

        /**
         * Only the first and last elements count, so their order sets the sign; a single date
         * gives 0 and an empty list throws.
         */
        fun getDiff(interval: List<Date>, unit: Long): Int {
            return getDiff(interval[0], interval[interval.size - 1], unit)
        }

        fun getDiff(start: Date, end: Date, unit: Long): Int {
            return getDiff(start.time, end.time, unit)
        }

        /**
         * Integer division truncates toward zero: start 0, end 5400000 and unit 3600000 give 1.
         */
        fun getDiff(start: Long, end: Long, unit: Long): Int {
            return ((end - start) / unit).toInt()
        }

        fun getStartOfDay(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date

            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            return calendar.time
        }

        /**
         * Returns 23:59:59.999, the last millisecond of the day, so the result can serve as an
         * inclusive upper bound.
         */
        fun getEndOfDay(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date

            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)

            return calendar.time
        }

        /**
         * Setting DAY_OF_WEEK to firstDayOfWeek moves back to the locale's first weekday, for
         * example Sunday or Monday, within the same week.
         */
        fun getStartOfWeek(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date

            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)

            return calendar.time
        }

        /**
         * Sets the week's first day to its last millisecond, adds a week and then steps back one
         * day; a week starting on Monday ends on Sunday at 23:59:59.999.
         */
        fun getEndOfWeek(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = getStartOfWeek(date)

            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)

            calendar.add(Calendar.WEEK_OF_YEAR, 1)
            calendar.add(Calendar.DAY_OF_MONTH, -1)

            return calendar.time
        }

        fun getStartOfMonth(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date

            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            calendar.set(Calendar.DAY_OF_MONTH, 1)

            return calendar.time
        }

        /**
         * January 1 becomes 23:59:59.999, moves to February 1 and then back to January 31;
         * Calendar.add deals with the differing month lengths.
         */
        fun getEndOfMonth(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = getStartOfMonth(date)

            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)

            calendar.add(Calendar.MONTH, 1)
            calendar.add(Calendar.DAY_OF_MONTH, -1)

            return calendar.time
        }

        /**
         * The field is a Calendar constant and diff may be negative: DAY_OF_MONTH with -7 gives
         * the same time of day one week earlier.
         */
        @JvmOverloads
        fun getDateWithDiff(field: Int, diff: Int, now: Date = Date()): Date {
            val calendar = Calendar.getInstance()
            calendar.time = now

            calendar.add(field, diff)
            return calendar.time
        }

        /**
         * Returns null for an empty list; with two or more dates only the first and last are used,
         * and they are compared by year and day-of-year.
         */
        fun getDateIntervalString(dates: List<Date>, format: String, returnSameDayInterval: Boolean): String? {
            val sdf = SimpleDateFormat(format)
            if (dates.size == 1) {
                return sdf.format(dates[0])
            } else if (dates.size >= 2) {
                val cal = Calendar.getInstance()

                cal.time = dates[0]
                val startDay = Pair(cal.get(Calendar.YEAR), cal.get(Calendar.DAY_OF_YEAR))

                cal.time = dates[dates.size - 1]
                val endDay = Pair(cal.get(Calendar.YEAR), cal.get(Calendar.DAY_OF_YEAR))

                // A same-day interval collapses to one formatted date unless returnSameDayInterval
                // asks for the range.
                if (startDay == endDay && !returnSameDayInterval) {
                    return sdf.format(dates[0])
                } else {
                    return StringBuilder()
                            .append(sdf.format(dates[0]))
                            .append(" - ")
                            .append(sdf.format(dates[dates.size - 1]))
                            .toString()
                }
            }

            return null
        }

        fun getDiffInYDHMS(startDate: Long, endDate: Long): LongArray {
            return getDiffInYDHMS(Date(startDate), Date(endDate))
        }

        /**
         * If either date is null the result is five zeros; an end before the start gives negative
         * parts.
         */
        fun getDiffInYDHMS(startDate: Date?, endDate: Date?): LongArray {
            return if (startDate != null && endDate != null) {
                return getDiffInYDHMS(endDate.time - startDate.time)
            } else longArrayOf(0, 0, 0, 0, 0)
        }

        /**
         * Each unit takes the remainder of the larger one, so day counts the days past whole
         * years; anything below one second is dropped.
         */
        fun getDiffInYDHMS(duration: Long): LongArray {
            val year = duration / Constants.TimeUnits.YEAR
            var lastYearRest = duration % Constants.TimeUnits.YEAR

            val day = lastYearRest / Constants.TimeUnits.DAY
            lastYearRest = lastYearRest % Constants.TimeUnits.DAY

            val hour = lastYearRest / Constants.TimeUnits.HOUR
            var lastDayRest = lastYearRest % Constants.TimeUnits.HOUR

            val minute = lastDayRest / Constants.TimeUnits.MINUTE
            lastDayRest = lastDayRest % Constants.TimeUnits.MINUTE

            val second = lastDayRest / Constants.TimeUnits.SECOND

            return longArrayOf(year, day, hour, minute, second)
        }


        /**
         * Falls back to the unknown_value string when either date is null.
         */
        fun getDiffString(startDate: Date?, endDate: Date?): String {
            return startDate?.let {
                endDate?.let {
                    getDiffString(getDiffInYDHMS(startDate, endDate))
                }
            } ?: ResourceHelper.getStringResource(R.string.unknown_value)
        }

        fun getDiffString(duration: Long): String {
            // An exactly zero duration shows unknown_value, but a nonzero duration under one
            // second still goes on to the seconds branch.
            return if (duration == 0L) ResourceHelper.getStringResource(R.string.unknown_value) else getDiffString(getDiffInYDHMS(duration))
        }

        /**
         * Expects the year, day, hour, minute and second order from getDiffInYDHMS and shows only
         * the largest unit that is at least 1. Smaller units are dropped, and negative inputs fall
         * through to the seconds branch.
         */
        fun getDiffString(diffInYDHMS: LongArray): String {
            var value: Int
            val text: String

            when {
                diffInYDHMS[0] >= 1 -> {
                    value = diffInYDHMS[0].toInt()
                    text = ResourceHelper.getQuantityString(value, R.plurals.year)
                }

                diffInYDHMS[1] >= 1 -> {
                    value = diffInYDHMS[1].toInt()
                    text = ResourceHelper.getQuantityString(value, R.plurals.day)
                }

                diffInYDHMS[2] >= 1 -> {
                    value = diffInYDHMS[2].toInt()
                    text = ResourceHelper.getQuantityString(value, R.plurals.hour)
                }

                diffInYDHMS[3] >= 1 -> {
                    value = diffInYDHMS[3].toInt()
                    text = ResourceHelper.getQuantityString(value, R.plurals.minute)
                }

                else -> {
                    value = diffInYDHMS[4].toInt()
                    text = ResourceHelper.getQuantityString(value, R.plurals.second)
                }
            }

            // Joins the count and its plural unit word through the duration_with_unit format
            // string.
            return ResourceHelper.getStringResource(R.string.duration_with_unit, value, text)
        }
    }
}
