/*
 * Runs NyomioServiceClient and the route upload handler against the stub server from
 * NetworkTestGraph. Each test gets a tracker registered with a native id and secret, connects when
 * it needs the stream, queues data or has the gateway push a request, and then polls with waitFor,
 * which drains the scheduler between checks, until the server-side tracker record and the local
 * database show the expected result. tearDown closes the network graph, which waits for the stream
 * to close before the database does.
 */
package com.talvivex.tracker.network

import com.talvivex.proto.incomingnyom.LocationOuterClass.Location
import com.talvivex.proto.protocol.Config
import com.talvivex.proto.protocol.KeyValue
import com.talvivex.proto.protocol.Route
import com.talvivex.tracker.SimpleTrackerApp
import com.talvivex.tracker.location.detailed.DiffRouteEntity
import com.talvivex.tracker.log.LogEntity
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import com.talvivex.tracker.storage.entity.IneLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import java.time.Duration
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = SimpleTrackerApp::class)
class NyomioServiceClientTest {

    private val net = NetworkTestGraph()
    private val graph = net.graph
    private val tracker = net.tracker
    /**
     * Registered before any connect, so the config already carries the id and secret the client
     * presents to the gateway.
     */
    private val nativeId = net.register()

    @After
    fun tearDown() = net.close()

    private fun location(time: Long) = IneLocation().apply { this.time = time; lat = 47.5; lon = 19.04 }

    /**
     * Empty means both DAO tables and the store's view of the oldest locations are empty; the
     * first two tests check all of them.
     */
    private fun storeIsEmpty() = graph.db.ineLocationDao().loadAll().isEmpty() &&
            graph.db.ineExtendedDataDao().loadAll().isEmpty() && graph.store.getOldestLocations().isEmpty

    @Test
    fun queuedLocationsAndEventsReachTheGatewayAndLeaveTheStore() {
        net.connect()
        graph.dataService.newItem(location(1000))
        graph.dataService.newExtData(ExtDataFactory.create(ExtendedDataType.WAYPOINT, ""))

        net.waitFor("acknowledged") { tracker.events.any { it.waypoint } && tracker.locations.isNotEmpty() && storeIsEmpty() }
        // The server gets the coordinates scaled by 100000: 47.5 becomes 4750000 and 19.04 becomes
        // 1904000.
        assertEquals(listOf(4750000 to 1904000), tracker.locations.map { it.lat to it.lon })
    }

    @Test
    fun aFailedTransferIsSentAgainAfterTheReconnect() {
        net.connect()
        // The gateway fails the next nyomage from this tracker, which drops the stream while the
        // location stays queued.
        net.server.gateway.nyomagesToFail[nativeId] = 1
        graph.dataService.newItem(location(2000))
        net.waitFor("stream failed") { !graph.stateHandler.state.connection }
        assertEquals(1, graph.store.getOldestLocations().size())

        // Moves the looper clock on by minTryReconnectInSeconds, so a reconnect scheduled for that
        // delay becomes due.
        shadowOf(graph.scheduler.looper).idleFor(Duration.ofSeconds(net.config.minTryReconnectInSeconds.toLong()))
        net.waitFor("sent again") { tracker.locations.size == 1 && storeIsEmpty() }
        // The failure is reported to the server as an event once the client is connected again.
        assertTrue(tracker.events.any { it.grpcConnectionFailed })
    }

    @Test
    fun aPushedConfigIsWrittenAndUploadedBack() {
        net.connect()
        assertTrue(net.server.gateway.pushConfig(nativeId, Config.newBuilder()
            .addParameter(KeyValue.newBuilder().setKey("maxItemsInBundle").setValue("7")).build()))

        net.waitFor("config uploaded") { tracker.configs.isNotEmpty() }
        // The pushed parameter is written into the local config, and the config is then uploaded
        // back with the same value.
        assertEquals(7, net.config.maxItemsInBundle)
        assertEquals("7", tracker.configs[0].parameterList.single { it.key == "maxItemsInBundle" }.value)
    }

    @Test
    fun aLogUploadRequestUploadsTheStoredLinesOfItsPeriod() {
        // Log lines at 1000, 2000 and 5000; the request asks for 1000 to 2000, so the line at 5000
        // falls outside.
        listOf(1000L, 2000L, 5000L).forEach { graph.db.logDao().insert(LogEntity("INFO - line $it", it)) }
        net.connect()
        assertTrue(net.server.gateway.pushLogUploadRequest(nativeId, 1000, 2000))

        net.waitFor("logs uploaded") { tracker.logs.isNotEmpty() }
        assertEquals(listOf("INFO - line 1000", "INFO - line 2000"), tracker.logs.map { it.logLine })
        // Only the first uploaded line carries the native id; the second has an empty one.
        assertEquals(listOf(nativeId, ""), tracker.logs.map { it.nativeId })
    }

    /**
     * Each call builds a new handler over the network graph's proxy, and its Provider makes an
     * upload job over the route table.
     */
    private fun routeHandler() = UploadDetailedRouteHandler(net.proxy, graph.scheduler, net.config,
        Provider { UploadDetailedRouteJob(graph.logger, graph.db.diffRouteDao()) }, graph.logger)

    private fun storeRoute(owner: String) = graph.db.diffRouteDao().insert(DiffRouteEntity().apply {
        // One route with a single diff whose latitude is 4750000, owned by the given native id.
        route = Route.newBuilder().setNativeId(owner).addLocationDiffs(Location.newBuilder().setLat(4750000)).build().toByteArray()
    })

    @Test
    fun storedRoutesAreUploadedAndDeletedWhenTheServerCompletes() {
        storeRoute(nativeId)
        net.connect()
        val handler = routeHandler()
        handler.start()

        net.waitFor("routes uploaded") { tracker.routes.isNotEmpty() && graph.db.diffRouteDao().loadAll().isEmpty() }
        assertEquals(4750000, tracker.routes.single().getLocationDiffs(0).lat)
        handler.stop()
    }

    @Test
    fun routesRefusedByTheServerStayStored() {
        // The route belongs to a native id the server does not know, so the upload is refused; the
        // test sees the refusal only through the log line it waits for.
        storeRoute("unknown-tracker")
        net.connect()
        val handler = routeHandler()
        handler.start()

        net.waitFor("upload refused") {
            graph.db.logDao().load(0, Long.MAX_VALUE).any { it.message.contains("Upload detailed route failed") }
        }
        // A refused route is not deleted and nothing reaches the tracker.
        assertEquals(1, graph.db.diffRouteDao().loadAll().size)
        assertFalse(tracker.routes.isNotEmpty())
        handler.stop()
    }

    @Test
    fun aStoppedClientDoesNotReconnect() {
        net.connect()
        net.client.stop()
        // Waits until the gateway itself no longer counts this tracker as connected.
        net.waitFor("stream closed") { !net.server.gateway.isConnected(nativeId) }

        // Moves the clock past maxTryReconnectInSeconds and then gives the network threads half a
        // second, so a reconnect would have happened by now if one were scheduled.
        shadowOf(graph.scheduler.looper).idleFor(Duration.ofSeconds(net.config.maxTryReconnectInSeconds.toLong()))
        Thread.sleep(500)
        assertFalse(net.server.gateway.isConnected(nativeId))
    }
}
