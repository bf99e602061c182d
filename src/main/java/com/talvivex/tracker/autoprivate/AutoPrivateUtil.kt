/*
 * Parses the auto-private settings: a colon-separated hour and minute into HourMinute, and a UTC
 * date-time into epoch milliseconds. Failures are logged under the AUTO_PRIVATE component and
 * return null or 0L. Blank input returns the same values without logging.
 */
package com.talvivex.tracker.autoprivate

import com.talvivex.tracker.log.IneTrackerLogger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AutoPrivateUtil @Inject constructor(private val ineTrackerLogger: IneTrackerLogger) {

    companion object {
        /**
         * One instance is shared by every caller and fixed to UTC, so configured text is read as
         * UTC whatever the device zone is.
         */
        val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).also {
            it.timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    fun parseHoursMinutes(input: String): HourMinute? {
        try {
            if (!input.isBlank()) {
                val split = input.split(":")
                // Only the first two parts are used, with no range check: "7:30:15" gives (7, 30),
                // while "7" throws on split[1] and ends as null.
                return HourMinute(split[0].toInt(), split[1].toInt())
            }
        } catch (e: Exception) {
            ineTrackerLogger.logE(
                AutoPrivateService.COMPONENT,
                "Input is not parsable according to 'HH:mm'. Input: $input",
                e
            )

        }
        return null
    }

    fun parseFullDate(input: String): Long {
        try {
            if (!input.isBlank()) {
                return format.parse(input).time
            }
        } catch (e: Exception) {
            ineTrackerLogger.logE(
                AutoPrivateService.COMPONENT,
                "Input is not a valid date according to ${format.toPattern()}. Input: $input",
                e
            )
        }
        return 0L
    }

}
