package com.talvivex.tracker.network

import com.talvivex.testutil.TestServer
import com.talvivex.tracker.TrackerTestGraph
import com.talvivex.tracker.autoprivate.AutoPrivateService
import com.talvivex.tracker.autoprivate.AutoPrivateUtil
import com.talvivex.tracker.config.GrpcConfigFactory
import com.talvivex.tracker.config.TrackerConfigWriter
import com.talvivex.tracker.pairing.PairNyomioClient
import com.talvivex.tracker.pairing.PairingWithCodeHelper
import com.talvivex.tracker.supervisor.ServicesSupervisor
import javax.inject.Provider

/**
 * The network and pairing objects wired by hand as the Dagger graph wires them, over
 * TrackerTestGraph, talking to the stub server with a tracker of their own.
 */
class NetworkTestGraph {
    val graph = TrackerTestGraph()
    val server = TestServer.get()
    val tracker = server.state.newTracker("Test tracker")
    val config = graph.config.apply {
        serverAddress = "gateway.service.example"
        debounceDelayMs = 0
        minSendNyomagePeriod = 0
    }
    private val supervisor = ServicesSupervisor()
    private val autoPrivate = AutoPrivateService(graph.logger, graph.scheduler, config, Provider { supervisor },
        AutoPrivateUtil(graph.logger), graph.stateHandler)
    lateinit var client: NyomioServiceClient
    val proxy = NyomIoServiceProxy(UploadConfigObserver.Factory(graph.logger, supervisor),
        Provider { UploadLogsJob(graph.logger, graph.db.logDao(), config) }, Provider { client })
    val sender = NyomageSender(graph.logger, proxy, graph.store, graph.scheduler, config)
    private val biDiFactory = NyomStreamBiDiHandler.Factory(graph.logger, config, ServerPushMessageHandler(
        TrackerConfigWriter(config, graph.logger, Provider { autoPrivate }), GrpcConfigFactory(config), graph.logger,
        sender, Provider { proxy }))
    val pairing = PairingWithCodeHelper(PairNyomioClient.Factory(graph.logger, config, biDiFactory), config)

    init {
        client = NyomioServiceClient(graph.logger, graph.scheduler, config, graph.stateHandler, biDiFactory, sender,
            graph.dataService)
    }

    /** Gives the tracker a native id and secret at the server and in the config, as pairing would. */
    fun register(): String {
        tracker.nativeId = "test-tracker-${tracker.id}"
        tracker.secret = "secret-${tracker.id}"
        config.nativeId = tracker.nativeId
        config.secret = tracker.secret
        return tracker.nativeId
    }

    /** Starts the client as TrackerService does and waits until the gateway answered the first nyomage. */
    fun connect() {
        client.start()
        graph.stateHandler.onNetworkFound()
        waitFor("stream connected") { graph.stateHandler.state.connection }
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for: $what" }
            graph.runScheduler()
            Thread.sleep(20)
        }
    }

    fun close() {
        val wasConnected = graph.stateHandler.state.connection
        client.stop()
        // The client still logs the server's close of the stream: the database stays open till then.
        if (wasConnected) waitFor("stream closed") {
            graph.db.logDao().load(0, Long.MAX_VALUE).any { it.message.contains("Server closed stream") }
        }
        Thread.sleep(50)
        graph.close()
    }
}
