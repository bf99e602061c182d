/*
 * Converts stored location rows and named extended-data rows into one Nyomage protobuf message
 * carrying a given sequence number. Locations are scaled into integer units. Each extended-data
 * row is matched by name to one setter, wrapped in its own timestamped Status or Events entry by
 * the two top-level helpers, and appended to the shared builder. Rows with unmatched names are
 * dropped.
 */
package com.talvivex.tracker.network

import com.google.common.collect.Multimap
import com.talvivex.proto.incomingnyom.EventsOuterClass
import com.talvivex.proto.incomingnyom.LocationOuterClass
import com.talvivex.proto.incomingnyom.StatusOuterClass
import com.talvivex.proto.protocol.Nyomage
import com.talvivex.tracker.storage.entity.ExtendedDataType
import com.talvivex.tracker.storage.entity.IneExtendedData
import com.talvivex.tracker.storage.entity.IneLocation

class NyomageFactory {

    companion object {

        /**
         * Builds a Nyomage with the given *seqNum* from the stored locations and extended data.
         * Extended data entries are turned into status or event entries by their name.
         */
        fun createNyomageFrom(locations: Multimap<Long, IneLocation>,
                              extData: Multimap<Long, IneExtendedData>,
                              seqNum: Int): Nyomage {
            // Only the multimap values are read, so the Long keys never reach the message; entries
            // appear in the multimaps' iteration order.
            val nyomage = Nyomage.newBuilder().setSeqNum(seqNum)

            locations.values().forEach {
                // Coordinates become integer 1e-5 degree units, rounded rather than truncated:
                // 47.123456 × 100000 = 4712345.6 → 4712346. Speed is truncated toward zero after
                // conversion: 10 knots → 51.44 → 51.
                nyomage.addLocation(LocationOuterClass.Location.newBuilder()
                        .setLat(Math.round(it.lat * E5).toInt())
                        .setLon(Math.round(it.lon * E5).toInt())
                        .setAccuracyMeter(it.accuracy.toInt())
                        .setAltitudeMeters(Math.round(it.altitude).toInt())
                        .setHeadingDegrees(Math.round(it.heading))
                        .setSpeedDMPS((it.speed * knotToDecimeterPerSecond).toInt())
                        .setTimestamp(it.time)
                )
            }

            // Every matched row produces its own Status or Events entry, even when several rows
            // share a timestamp; nothing is merged. Each branch ends with return@forEach, so at
            // most one branch applies per row.
            extData.values().forEach {
                val value = it.value
                val time = it.time
                val name = it.name

                if (name == ExtendedDataType.DEVICE_INFO.nameStr) { addStatusForTs(nyomage, time) { it.setDeviceInfo(value) }; return@forEach }
                if (name == ExtendedDataType.ACCELEROMETER_STATS.nameStr) { addStatusForTs(nyomage, time) { it.setAcclrmtrStats(value) }; return@forEach }
                if (name == ExtendedDataType.ACCURACY_STATS.nameStr) { addStatusForTs(nyomage, time) { it.setAccuracyStats(value) }; return@forEach }
                // The numeric status fields send -1 when the stored value is null.
                if (name == ExtendedDataType.BATTERY_PERCENT.nameStr) { addStatusForTs(nyomage, time) { it.setBatteryPercent(value?.toInt() ?: -1) }; return@forEach }
                if (name == ExtendedDataType.BATTERY_VOLTAGE.nameStr) { addStatusForTs(nyomage, time) { it.setBatteryVoltage(value?.toInt() ?: -1) }; return@forEach }
                if (name == ExtendedDataType.GPS_ALL_SAT_NUM.nameStr) { addStatusForTs(nyomage, time) { it.setGpsAllSatNum(value?.toInt() ?: -1) }; return@forEach }
                if (name == ExtendedDataType.GPS_SAT_NUM.nameStr) { addStatusForTs(nyomage, time) { it.setGpsSatNumInFix(value?.toInt() ?: -1) }; return@forEach }

                if (name == ExtendedDataType.WAYPOINT.nameStr) { addEventForTs(nyomage, time) { it.setWaypoint(true) }; return@forEach }
                if (name == ExtendedDataType.SOS.nameStr) { addEventForTs(nyomage, time) { it.setSos(true) }; return@forEach }
                if (name == ExtendedDataType.GPS_LOST.nameStr) { addEventForTs(nyomage, time) { it.setGpsLost(true) }; return@forEach }
                if (name == ExtendedDataType.HAVE_GPS.nameStr) { addEventForTs(nyomage, time) { it.setHaveGps(true) }; return@forEach }
                if (name == ExtendedDataType.WIFI_ON.nameStr) { addEventForTs(nyomage, time) { it.setWifiOn(true) }; return@forEach }
                if (name == ExtendedDataType.WIFI_OFF.nameStr) { addEventForTs(nyomage, time) { it.setWifiOff(true) }; return@forEach }
                if (name == ExtendedDataType.NET_LOST.nameStr) { addEventForTs(nyomage, time) { it.setNetLost(true) }; return@forEach }
                if (name == ExtendedDataType.HAVE_NET.nameStr) { addEventForTs(nyomage, time) { it.setHaveNet(true) }; return@forEach }
                if (name == ExtendedDataType.CELLULAR_NET_ON.nameStr) { addEventForTs(nyomage, time) { it.setCellularNetOn(true) }; return@forEach }
                if (name == ExtendedDataType.CELLULAR_NET_OFF.nameStr) { addEventForTs(nyomage, time) { it.setCellularNetOff(true) }; return@forEach }
                // SLEEP_END always records 1, while SLEEP_START records its parsed value, or 0
                // when the value is null.
                if (name == ExtendedDataType.SLEEP_END.nameStr) { addEventForTs(nyomage, time) { it.setSleepStateChange(1) }; return@forEach }
                if (name == ExtendedDataType.SLEEP_START.nameStr) { addEventForTs(nyomage, time) { it.setSleepStateChange(value?.toInt() ?: 0) }; return@forEach }
                if (name == ExtendedDataType.TRAFFIC_LIMIT_EXCEEDED.nameStr) { addEventForTs(nyomage, time) { it.setTrafficLimitExceeded(true) }; return@forEach }

                // "1" marks start, "0" marks stop; other values add nothing
                if (name == ExtendedDataType.LOCATION_COLLECTION.nameStr) { addEventForTs(nyomage, time) { when { value == "1" -> it.setLocationCollectionStarted(true); value == "0" -> it.setLocationCollectionStopped(true) } }; return@forEach }
                // Matching is exact and case-sensitive. For any other value the Events entry is
                // still appended, carrying only its timestamp.
                if (name == ExtendedDataType.EVENT1.nameStr) { addEventForTs(nyomage, time) { when { value == "start moving" -> it.setTripStart(true); value == "stop moving" -> it.setTripStop(true) } }; return@forEach }
                // unparsable or missing values fall back to 0
                if (name == ExtendedDataType.TURN_ON_VALUE.nameStr) { addEventForTs(nyomage, time) { it.setTurnOnValue(try {value?.toInt() ?: 0} catch (e: NumberFormatException) {0}) }; return@forEach }
                if (name == ExtendedDataType.GRPC_CONNECTION_FAILED.nameStr) { addEventForTs(nyomage, time) { it.setGrpcConnectionFailed(true) }; return@forEach }
            }
            // Building here freezes the message; the sequence number was fixed at the start.
            return nyomage.build()
        }

    }
}

/**
 * Multiplier from degrees to the integer 1e-5 degree units used for lat and lon.
 */
const val E5 = 100000

/**
 * One knot is about 0.51444 m/s, which is 5.1444 decimetres per second.
 */
const val knotToDecimeterPerSecond = 5.1444444444

/**
 * The timestamp is set before the callback runs, so a callback could overwrite it. The entry is
 * appended through addStatus(Builder), which in generated protobuf Java code builds the value at
 * that point. Later changes to the returned builder do not reach the appended entry. The factory
 * ignores the return value.
 */
fun addStatusForTs(nyomage: Nyomage.Builder, timestamp: Long, statusBuilderCallback: (StatusOuterClass.Status.Builder)->Unit): StatusOuterClass.Status.Builder {
    val b = StatusOuterClass.Status.newBuilder()
    b.timestamp = timestamp
    statusBuilderCallback(b)
    nyomage.addStatus(b)
    return b
}

/**
 * This mirrors addStatusForTs for Events, including the timestamp-first order and the snapshot
 * taken on append.
 */
fun addEventForTs(nyomage: Nyomage.Builder, timestamp: Long, eventBuilderCallback: (EventsOuterClass.Events.Builder)->Unit): EventsOuterClass.Events.Builder {
    val b = EventsOuterClass.Events.newBuilder()
    b.timestamp = timestamp
    eventBuilderCallback(b)
    nyomage.addEvents(b)
    return b
}
