package com.talvivex.tracker.location

/**
 * Why a fix is reported; NONE for a fix that is not.
 */
enum class LocationCause {
    NONE,
    INITIAL,
    TIME,
    DIRECTION,
    DISTANCE
}
