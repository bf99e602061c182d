/*
 * Drives AutoPrivateService against a TrackerService whose dependencies are injected by hand from
 * TrackerTestGraph. A ServicesSupervisor initialised with the service is the link through which
 * the auto-private logic reaches the service, supplied by a Provider. Each test sets
 * forcePrivateUntil in the config, starts the auto-private logic, drains the scheduler, and then
 * checks the service's suspended state and the LOCATION_COLLECTION and TURN_ON_VALUE ext data that
 * were queued.
 */
package com.talvivex.tracker.autoprivate

import com.talvivex.tracker.Consts
import com.talvivex.tracker.SimpleTrackerApp
import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.TrackerTestGraph
import com.talvivex.tracker.TurnOnValues
import com.talvivex.tracker.storage.entity.ExtendedDataType.LOCATION_COLLECTION
import com.talvivex.tracker.storage.entity.ExtendedDataType.TURN_ON_VALUE
import com.talvivex.tracker.supervisor.ServicesSupervisor
import com.talvivex.tracker.util.NotificationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
@Config(application = SimpleTrackerApp::class)
class AutoPrivateServiceTest {

    private val graph = TrackerTestGraph()
    private val autoPrivateUtil = AutoPrivateUtil(graph.logger)
    private val supervisor = ServicesSupervisor()
    private val autoPrivate = AutoPrivateService(graph.logger, graph.scheduler, graph.config,
        Provider { supervisor }, autoPrivateUtil, graph.stateHandler)

    // onCreate is not run: it injects through the app's graph, which this test wires by hand.
    private val service = Robolectric.buildService(TrackerService::class.java).get().also {
        it.ineTrackerLogger = graph.logger
        it.dataService = graph.dataService
        it.stateHandler = graph.stateHandler
        it.trackerConfig = graph.config
        it.locationLogic = graph.locationLogic
        it.sleepLogic = graph.sleepLogic
        it.lastLocationCache = graph.lastLocationCache
        it.permissionManager = graph.permissionManager
        it.notificationHelper = NotificationHelper(graph.context, graph.config)
        it.autoPrivateService = autoPrivate
        // The supervisor is initialised with this service, and autoPrivate reaches the service
        // through the Provider that returns this supervisor.
        supervisor.init(it)
    }

    @After
    fun tearDown() = graph.close()

    /**
     * Formats now plus offsetMs with the same formatter AutoPrivateUtil uses, so the config value
     * is in the form the service parses; an offset of one HOUR gives a time an hour ahead.
     */
    private fun utc(offsetMs: Long) = AutoPrivateUtil.format.format(Date(Date().time + offsetMs))

    @Test
    fun forcePrivateTimeAheadSuspendsTrackingAndRefusesResume() {
        graph.config.userStoppedTracking = false
        graph.config.forcePrivateUntil = utc(Consts.TimeUnits.HOUR)
        autoPrivate.start()
        // The effect of start is checked only after the scheduler's due tasks have run.
        graph.runScheduler()

        assertTrue(service.state.isSuspended)
        // Suspending queues one LOCATION_COLLECTION value of "0", and the TURN_ON_VALUE records
        // FORCE_PRIVATE as the reason.
        assertEquals(listOf<String?>("0"), graph.queued(LOCATION_COLLECTION))
        assertEquals(listOf<String?>(TurnOnValues.FORCE_PRIVATE.value.toString()), graph.queued(TURN_ON_VALUE))

        // While the private window is still ahead, resume is refused: the service stays suspended,
        // userStoppedTracking becomes true and no second LOCATION_COLLECTION value is queued.
        service.resumeLocationCollection()
        assertTrue(service.state.isSuspended)
        assertTrue(graph.config.userStoppedTracking)
        assertEquals(listOf<String?>("0"), graph.queued(LOCATION_COLLECTION))
    }

    @Test
    fun aWindowMovedIntoThePastLetsResumeThrough() {
        graph.config.forcePrivateUntil = utc(Consts.TimeUnits.HOUR)
        autoPrivate.start()
        graph.runScheduler()

        graph.config.forcePrivateUntil = utc(-Consts.TimeUnits.HOUR)
        // The new window is announced before the resume; resume is attempted right after, without
        // draining the scheduler, and this time queues "1" after the earlier "0".
        autoPrivate.configMightHaveChanged()
        service.resumeLocationCollection()
        assertFalse(service.state.isSuspended)
        assertEquals(listOf<String?>("0", "1"), graph.queued(LOCATION_COLLECTION))
    }
}
