package com.talvivex.simpleclient.ui.swipebtn

/**
 * Interface definition for a callback to be invoked when SwipeButton is active
 */
interface OnActiveListener {
    /**
     * Called when the [View] is active
     */
    fun onActive()
}
