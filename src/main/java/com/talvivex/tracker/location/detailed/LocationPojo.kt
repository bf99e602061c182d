/*
 * Holds one location as rounded integers in the units the location proto uses, and adds diffs onto
 * it either as a proto or as another instance.
 */
package com.talvivex.tracker.location.detailed

import com.talvivex.proto.incomingnyom.LocationOuterClass
import com.talvivex.tracker.network.E5

internal data class LocationPojo(
        var timestamp: Long,
        var accuracyMeter: Int,
        var altitudeMeter: Int,
        var bearingDegree: Int,
        var latitudeE5: Int,
        var longitudeE5: Int,
        var speedDeciMeterPerSec: Int) {

    constructor() : this(0L, 0, 0, 0, 0, 0, 0)

    /**
     * Rounds each value to the nearest integer after scaling latitude and longitude by E5 and
     * speed by 10. For example, 1.26 m/s becomes 12.6 and then 13. Math.round on a Double returns
     * a Long, hence the toInt calls.
     */
    constructor(time: Long, accuracy: Float, altitude: Double, bearing: Float, latitude: Double, longitude: Double, speed: Float) : this(
            time,
            Math.round(accuracy),
            Math.round(altitude).toInt(),
            Math.round(bearing),
            Math.round(latitude*E5).toInt(),
            Math.round(longitude*E5).toInt(),
            Math.round(speed*10))


    /**
     * Adds each field of a diff proto onto this value in place. The proto's heading, lat, lon and
     * speedDMPS fields map to bearing, latitude, longitude and speed here.
     */
    fun addDiff(diff: LocationOuterClass.Location) {
        timestamp += diff.timestamp
        accuracyMeter += diff.accuracyMeter
        altitudeMeter += diff.altitudeMeters
        bearingDegree += diff.headingDegrees
        longitudeE5 += diff.lon
        latitudeE5 += diff.lat
        speedDeciMeterPerSec += diff.speedDMPS
    }

    /**
     * The same in-place addition, taking the diff as a LocationPojo. DiffLocations uses this form
     * to advance its running sum.
     */
    fun addDiff(diff: LocationPojo) {
        timestamp += diff.timestamp
        accuracyMeter += diff.accuracyMeter
        altitudeMeter += diff.altitudeMeter
        bearingDegree += diff.bearingDegree
        longitudeE5 += diff.longitudeE5
        latitudeE5 += diff.latitudeE5
        speedDeciMeterPerSec += diff.speedDeciMeterPerSec
    }

    fun toLocationProto(): LocationOuterClass.Location {
        return LocationOuterClass.Location.newBuilder()
                .setTimestamp(timestamp)
                .setAccuracyMeter(accuracyMeter)
                .setAltitudeMeters(altitudeMeter)
                .setHeadingDegrees(bearingDegree)
                .setLat(latitudeE5)
                .setLon(longitudeE5)
                .setSpeedDMPS(speedDeciMeterPerSec)
                .build()
    }
}
