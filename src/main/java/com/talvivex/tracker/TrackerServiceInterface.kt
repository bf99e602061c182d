/*
 * Contract the tracker service offers to callers: read pairing status, state and configuration,
 * register tagged status handlers, switch the service off, pause or resume location collection,
 * and submit extended data.
 */
package com.talvivex.tracker

import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.state.TrackerServiceStatus
import com.talvivex.tracker.storage.entity.IneExtendedData
import com.talvivex.tracker.util.Notification

interface TrackerServiceInterface {
    val isPaired: Boolean
    val state: TrackerServiceStatus
    val config: TrackerConfig
    fun setUpdateNeeded(updateNeeded: Boolean)
    fun removeStatusHandler(tag: String)
    fun removeAllStatusHandlers()
    fun turnOff()
    fun setCustomNotification(notification : Notification)
    /**
     * The tag identifies the handler, so removeStatusHandler can drop this one without affecting
     * others.
     */
    fun addStatusHandler(tag: String, handler: TrackerServiceStatusHandler)
    fun suspendLocationCollection(cause: TurnOnValues? = null)
    fun resumeLocationCollection()
    fun newExtData(extData: IneExtendedData)
    fun newExtData(extData: IneExtendedData, addLocation: Boolean)
}
