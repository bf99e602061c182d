package com.talvivex.simpleclient.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat

class DateTimeUtilsTest {

    /** Without the same-day interval, one day shows once; dates a month apart keep both ends. */
    @Test
    fun anIntervalShowsItsEndUnlessItLiesOnTheSameDay() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        fun interval(vararg dates: String) =
            DateTimeUtils.getDateIntervalString(dates.map { format.parse(it) }, "yyyy-MM-dd", false)
        assertEquals("2026-03-05", interval("2026-03-05 08:00", "2026-03-05 18:00"))
        assertEquals("2026-03-05 - 2026-04-05", interval("2026-03-05 08:00", "2026-04-05 18:00"))
    }
}
