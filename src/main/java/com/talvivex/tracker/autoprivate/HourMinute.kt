/*
 * Holds an hour and a minute as parsed by AutoPrivateUtil.parseHoursMinutes.
 */
package com.talvivex.tracker.autoprivate

data class HourMinute(val hour: Int, val minute: Int)
