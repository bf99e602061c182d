package com.talvivex.tracker.network

import com.talvivex.proto.incomingnyom.EventsOuterClass
import com.talvivex.proto.incomingnyom.StatusOuterClass
import com.talvivex.proto.protocol.Nyomage

const val E5 = 100000

/**
 * 1 knot is 1852 m/h, so 10 knots ≈ 51.4 dm/s.
 */
const val knotToDecimeterPerSecond = 5.1444444444

fun Nyomage.Builder.addStatusForTs(timestamp: Long, statusBuilderCallback: StatusOuterClass.Status.Builder.()->Unit): StatusOuterClass.Status.Builder {
    val b = StatusOuterClass.Status.newBuilder()
    b.timestamp = timestamp
    statusBuilderCallback(b)
    // The status is built here, so later edits to the returned builder won't change the added
    // entry.
    addStatus(b)
    return b
}

fun Nyomage.Builder.addEventForTs(timestamp: Long, eventBuilderCallback: EventsOuterClass.Events.Builder.()->Unit): EventsOuterClass.Events.Builder {
    val b = EventsOuterClass.Events.newBuilder()
    b.timestamp = timestamp
    eventBuilderCallback(b)
    addEvents(b)
    return b
}
