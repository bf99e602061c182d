/*
 * Holds one location fix as a Room entity. Factories build it from raw platform readings, from
 * another IneLocation, or from segment-report doubles, and equals compares every field.
 */
package com.talvivex.tracker.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by time: the row of a location is found again by its time, with no row id kept.
 */
@Entity
class IneLocation : HasTimeId {
    constructor(){
    }

    /**
     * Because time is the primary key, two fixes sharing a time occupy the same row.
     */
    @PrimaryKey
    override var time: Long = 0

    var lat = 0.0

    var lon = 0.0

    var speed = 0f

    var heading = 0f

    var accuracy = 0f

    var altitude = 0.0

    override fun toString(): String {
        return "time=" + time + ", lat=" + lat + ", lon=" + lon + ", speed=" + speed + ", heading=" + heading +
                ", accuracy=" + accuracy + ", altitude=" + altitude
    }

    companion object {

        /**
         * This factor is applied to incoming speed by fromAndroidLocation and fromSegmentReport
         * only.
         */
        val KNOT_IN_M_PER_S: Float = 1.9438444f

        /**
         * bearing is stored as heading and lng as lon. Speed is multiplied by KNOT_IN_M_PER_S, so
         * an input of 10 is stored as about 19.44.
         */
        fun fromAndroidLocation(lat: Double, lng: Double, time: Long,
                                accuracy: Float, altitude: Double, bearing: Float, speed: Float): IneLocation {
            val ret = IneLocation()
            ret.lat = lat
            ret.lon = lng
            ret.time = time
            ret.accuracy = accuracy
            ret.altitude = altitude
            ret.heading = bearing
            ret.speed = speed * KNOT_IN_M_PER_S
            return ret
        }

        /**
         * Copies speed unscaled, so copying an already converted fix does not apply the factor
         * twice.
         */
        fun fromIneLocation(location: IneLocation): IneLocation {
            val ret = IneLocation()
            ret.time = location.time
            ret.lat = location.lat
            ret.lon = location.lon
            ret.speed = location.speed
            ret.heading = location.heading
            ret.accuracy = location.accuracy
            ret.altitude = location.altitude
            return ret
        }

        /**
         * Speed is scaled while still a Double and only then narrowed to Float, and accuracy and
         * heading are narrowed directly.
         */
        fun fromSegmentReport(lat: Double, lng: Double, creationTimestamp: Long,
                                  accuracy: Double, alt: Double, heading: Double, speed: Double): IneLocation {
            val ret = IneLocation()
            ret.lat = lat
            ret.lon = lng
            ret.time = creationTimestamp
            ret.accuracy = accuracy.toFloat()
            ret.altitude = alt
            ret.heading = heading.toFloat()
            ret.speed = (speed * KNOT_IN_M_PER_S).toFloat()
            return ret
        }}

    /**
     * A copy from fromIneLocation equals its source unless a field holds NaN, because the
     * primitive != comparisons treat NaN as unequal to itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IneLocation

        if (time != other.time) return false
        if (lat != other.lat) return false
        if (lon != other.lon) return false
        if (speed != other.speed) return false
        if (heading != other.heading) return false
        if (accuracy != other.accuracy) return false
        if (altitude != other.altitude) return false

        return true
    }


}
