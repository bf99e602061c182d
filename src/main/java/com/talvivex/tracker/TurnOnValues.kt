package com.talvivex.tracker

/**
 * Why collection was turned on or off; value is sent as the TURN_ON_VALUE ext data.
 */
enum class TurnOnValues(val value: Int) {
    USER_ON(1),
    USER_OFF(2),
    FORCE_PRIVATE(3)
}
