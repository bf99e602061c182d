/*
 * Checks that the state handler tells each registered status handler the name of a changed field
 * and keeps its notification type in step with the tracker's state. The walk goes from ERROR
 * without location permissions to DEFAULT once location is enabled and the tracker is connected,
 * to SLEEPING after setSleep and to OFF after suspension, then checks that a removed handler hears
 * nothing more.
 */
package com.talvivex.tracker.state

import com.talvivex.tracker.SimpleTrackerApp
import com.talvivex.tracker.TrackerServiceStatusHandler
import com.talvivex.tracker.TrackerTestGraph
import com.talvivex.tracker.util.NotificationHelper.NotificationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SimpleTrackerApp::class)
class StateHandlerTest {

    private val graph = TrackerTestGraph()
    private val stateHandler = graph.stateHandler

    @After
    fun tearDown() = graph.close()

    @Test
    fun handlersHearEachChangedFieldAndTheNotificationFollowsTheState() {
        val heard = mutableListOf<String>()
        stateHandler.addStatusHandler("test", object : TrackerServiceStatusHandler {
            override fun onStatusChange(status: TrackerServiceStatus, stateField: String) {
                heard.add(stateField)
            }
        })
        stateHandler.onNetworkFound()
        // The location permissions are missing, so the GPS requirement fails.
        assertEquals(NotificationType.ERROR, stateHandler.notificationType)
        graph.enableLocation()
        stateHandler.onNetworkFound()
        stateHandler.onConnected()
        assertEquals(NotificationType.DEFAULT, stateHandler.notificationType)
        stateHandler.setSleep(true, "4")
        assertEquals(NotificationType.SLEEPING, stateHandler.notificationType)
        stateHandler.setSuspended(true)
        stateHandler.sendStatus()
        assertEquals(NotificationType.OFF, stateHandler.notificationType)
        // The six state calls above yield only these four entries, in this order, so not every
        // call notifies the handlers.
        assertEquals(listOf("network", "connection", "isSleep", StateHandler.STATUS), heard)

        stateHandler.removeStatusHandler("test")
        stateHandler.onDisconnected()
        // Still four entries, because the handler was removed before onDisconnected.
        assertEquals(4, heard.size)
    }
}
