/*
 * Lists the kinds of extended data record. Each constant carries the nameStr string that
 * ExtDataFactory stores in a record in place of the enum itself.
 */
package com.talvivex.tracker.storage.entity

/**
 * nameStr is written by hand and is not derived from the constant name, as ACCELEROMETER_STATS
 * with acclrmtrStats shows. Renaming a constant leaves new records unchanged, but editing a
 * nameStr changes the string that every new record of that kind carries.
 */
enum class ExtendedDataType(val nameStr: String) {
    DEVICE_INFO("deviceInfo"),
    TURN_ON_VALUE("turnOnValue"),
    WAYPOINT("waypoint"),
    SOS("sos"),
    BATTERY_VOLTAGE("batteryVoltage"),
    BATTERY_PERCENT("batteryPercent"),
    NO_VALUE1("noValue1"),
    NO_VALUE2("noValue2"),
    NO_VALUE3("noValue3"),
    NO_VALUE4("noValue4"),
    CONTINUES1("continues1"),
    CONTINUES2("continues2"),
    CONTINUES3("continues3"),
    CONTINUES4("continues4"),
    EVENT1("event1"),
    EVENT2("event2"),
    EVENT3("event3"),
    EVENT4("event4"),
    DEBUG("debug"),
    PROFILE_CHANGE("profileChange"),
    SLEEP_START("sleepStart"),
    SLEEP_END("sleepEnd"),
    TRAFFIC_LIMIT_EXCEEDED("trafficLimitExceeded"),
    HAVE_NET("haveNet"),
    NET_LOST("netLost"),
    HAVE_GPS("haveGps"),
    GPS_LOST("gpsLost"),
    GPS_SAT_NUM("gpsSatNum"),
    GPS_ALL_SAT_NUM("gpsAllSatNum"),
    WIFI_ON("wifiOn"),
    WIFI_OFF("wifiOff"),
    CELLULAR_NET_ON("cellularNetOn"),
    CELLULAR_NET_OFF("cellularNetOff"),
    ACCELEROMETER_STATS("acclrmtrStats"),
    LOCATION_COLLECTION("locationCollection"),
    ACCURACY_STATS("accuracyStats"),
    TRIP_START("tripStart"),
    TRIP_STOP("tripStop"),
    GRPC_CONNECTION_FAILED("grpcConnectionFailed")
}
