/*
 * Groups the tracker's shared constants: time units, numeric server error codes, country codes,
 * network timeouts and shared preference names.
 */
package com.talvivex.tracker

class Consts {
    object TimeUnits {
        /**
         * Millisecond-based and Long-typed: DAY is 86,400,000 and YEAR, fixed at 365 days, is
         * 31,536,000,000, far beyond the Int range.
         */
        val SECOND = 1000L
        val MINUTE = SECOND * 60
        val HOUR = MINUTE * 60
        val DAY = HOUR * 24
        val YEAR = DAY * 365
    }

    object ErrorCodes {
        /**
         * UNKNOWN_ERROR and UNAUTHORIZED are negative; zero means no specific code.
         */
        const val NOT_SPECIFIED = 0
        const val UNKNOWN_ERROR = -2
        const val UNAUTHORIZED = -1
        const val NOT_ALLOWED = 1
        const val SAFE_COMMAND_HANDLER_TIMEOUT = 2
        const val INVALID_WL_ID = 3
        const val INTERVAL_TOO_LONG = 4
        const val NO_REPORTS_SELECTED = 5
        const val EMAIL_ALREADY_REGISTRED = 6
        const val EMAIL_NOT_CONFIRMED = 7
        const val BAD_USER_OR_PASS = 8
        const val GET_VAT_SERVICE_SERVER_BUSY = 9
        const val GET_VAT_SERVICE_INVALID_INPUT = 10
        const val NOT_ENOUGH_ACTIVATION_CODE = 11
        const val ONLY_ONE_FREE_SIMPLE_CLIENT = 12
        const val NO_API_KEY = 13
    }

    object CountryISO3 {
        const val HungaryAlpha2 = "HU"
        const val HungaryAlpha3 = "HUN"
        const val SerbiaAlpha2 = "RS"
        const val SerbiaAlpha3 = "SRB"
    }

    object AutoUpdate {
        const val updateOff: String = ""
        const val versionCodeString: String = "@versionCode"
    }

    object Timeouts {
        val connection = 10000
        val read = 15000
    }

    companion object {
        /**
         * Exposed to Java as a plain static field and still mutable, unlike the const key below.
         */
        @JvmField
        var SHARED_PREF_DB = "TrackerService"
        const val SHARED_PREF_CUSTOM_NOTIFICATION_KEY: String="CustomNotification"
    }

}
