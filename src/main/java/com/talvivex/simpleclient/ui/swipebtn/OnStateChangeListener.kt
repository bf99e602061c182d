package com.talvivex.simpleclient.ui.swipebtn

/**
 * Interface definition for a callback to be invoked when [SwipeButton] state changes.
 */
interface OnStateChangeListener {

    /**
     * Called when the [SwipeButton] is active/inactive
     *
     * @param active true if SwipeButton is active, false otherwise
     */
    fun onStateChange(active: Boolean)
}
