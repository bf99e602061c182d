/*
 * Keeps a gRPC channel and a bidirectional stream to the configured server, opening and closing
 * them as StateHandler reports the network coming and going. start() registers a status handler. A
 * network gain builds the channel and stub, or just reopens the stream, and a loss marks the
 * client disconnected. Stream callbacks either reset the backoff on connection or post a delayed
 * retry with a doubling delay; once the delay reaches the maximum, a failure rebuilds the channel
 * instead. stop() unregisters the handler, tears everything down and cancels any pending retry.
 */
package com.talvivex.tracker.network

import com.talvivex.proto.protocol.NyomIoGrpc
import com.talvivex.proto.protocol.Nyomage
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.TrackerServiceStatusHandler
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.state.StateHandler
import com.talvivex.tracker.state.TrackerServiceStatus
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import io.grpc.ConnectivityState
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NyomioServiceClient @Inject constructor(
    private val logger: IneTrackerLogger,
    private val trackerServiceScheduler: TrackerServiceScheduler,
    private val trackerConfig: TrackerConfig,
    private val stateHandler: StateHandler,
    private val nyomStreamBiDiHandlerFactory: NyomStreamBiDiHandler.Factory,
    private val nyomageSender: NyomageSender,
    private val dataService: DataService) {

    private var channel: ManagedChannel? = null
    /**
     * Last network flag seen; start() resets it to false, so the first report of an available
     * network opens the connection.
     */
    private var networkAvailable = false
    private var nyomBiDi: NyomStreamBiDiHandler? = null
    /**
     * Non-null while a channel exists; destroyStub() clears it, so the next attempt builds a new
     * channel rather than only a new stream.
     */
    var nyomIoStub: NyomIoGrpc.NyomIoStub? = null
        private set

    private val started = AtomicBoolean(false)

    /**
     * Delay for the next scheduled retry: reset to the minimum on connection, doubled after each
     * retry up to the maximum, and set straight to the maximum on network loss.
     */
    private var reconnectSeconds = trackerConfig.minTryReconnectInSeconds
    /**
     * One shared instance, so removeCallbacks can cancel whatever retry is pending.
     */
    private val reconnectRunnable = Runnable { tryConnect() }

    fun start() {
        // getAndSet makes repeated start() calls no-ops until stop() runs.
        if (started.getAndSet(true)) return
        logger.logI("PROTOCOL", "NyomioServiceClient starting...")
        networkAvailable = false
        startMonitorNetwork()
    }

    /**
     * Synchronized because it runs both from the status handler and from the scheduled retry.
     */
    @Synchronized
    private fun createStub() {
        val channelBuilder = ManagedChannelBuilder.forAddress(trackerConfig.serverAddress, trackerConfig.serverPort)

        if (!trackerConfig.useSecureChannel) {
            channelBuilder.usePlaintext()
        }

        channel = channelBuilder.build()

        nyomIoStub = NyomIoGrpc.newStub(channel)
        initNyomStream()
    }
    private fun startMonitorNetwork() {
        stateHandler.addStatusHandler(this::class.toString(), object : TrackerServiceStatusHandler {
            @Synchronized
            override fun onStatusChange(status: TrackerServiceStatus, stateField: String) {
                // Only changes of the network flag act; repeated reports of the same value are
                // ignored.
                if (networkAvailable == status.network) return
                networkAvailable = status.network
                if (networkAvailable)
                    networkAvailable()
                else if (!networkAvailable)
                    networkLost()
            }
        })
    }
    private fun networkAvailable() {
        logger.logI("PROTOCOL", "Network available")
        if (nyomIoStub == null) {
            createStub()
        } else {
            initNyomStream()
        }
    }
    private fun networkLost() {
        logger.logI("PROTOCOL", "Network lost")
        // With the delay at the maximum, the next stream failure rebuilds the channel instead of
        // backing off.
        reconnectSeconds = trackerConfig.maxTryReconnectInSeconds
        disconnected()
    }
    fun stop() {
        if (!started.getAndSet(false)) return
        stateHandler.removeStatusHandler(this::class.toString())
        destroyStub()
        trackerServiceScheduler.removeCallbacks(reconnectRunnable)
    }

    private fun destroyStub() {
        logger.logI("PROTOCOL", "NyomioServiceClient stopping...")
        disconnected()
        nyomageSender.onStreamDisconnected()
        // The stream is completed before the channel is shut down.
        nyomBiDi?.sendCompletedToServer()
        nyomBiDi = null
        channel?.shutdown()
        nyomIoStub = null
    }

    fun trySendNyomage(nyomage: Nyomage) {
        nyomBiDi?.sendNyomage(nyomage)
    }

    private fun initNyomStream() {
        nyomBiDi = nyomStreamBiDiHandlerFactory.create(
                {
                    logger.logI("PROTOCOL", "NyomioServiceClient stream connected")
                    trackerServiceScheduler.removeCallbacks(reconnectRunnable)
                    reconnectSeconds = trackerConfig.minTryReconnectInSeconds
                    stateHandler.onConnected()
                    nyomageSender.onStreamConnected()
                },
                { reconnect() },
                {
                    dataService.newExtData(ExtDataFactory.create(ExtendedDataType.GRPC_CONNECTION_FAILED, ""))
                    // With a minimum of 5 s and a maximum of 60 s, failures are retried after 5,
                    // 10, 20 and 40 s. The delay is then capped at 60, so every later failure
                    // rebuilds the channel and retries after 60 s.
                    if (reconnectSeconds >= trackerConfig.maxTryReconnectInSeconds) {
                        //at maximum backoff recreate channel&stub
                        recreate()
                    } else {
                        reconnect()
                    }
                })
        // The handler serves as the response observer of the bidirectional call, and the first
        // message goes out right after the call opens.
        nyomIoStub?.nyom(nyomBiDi)
        nyomBiDi?.sendFirstNyomage()
    }

    private fun disconnected() {
        nyomageSender.onStreamDisconnected()
        stateHandler.onDisconnected()
    }

    private fun reconnect() {
        disconnected()
        scheduleReconnect()
        // The retry is scheduled with the current delay before it doubles, so the doubled value
        // applies to the next failure.
        updateReconnectSeconds()
    }

    private fun recreate() {
        // Clears the stub, so the retry runs createStub(); the delay stays at the maximum.
        destroyStub()
        scheduleReconnect()
    }

    private fun scheduleReconnect() {
        logger.logI("PROTOCOL", "NyomioServiceClient scheduling a reconnect in " + reconnectSeconds + " s")
        // Removing first keeps at most one retry pending.
        trackerServiceScheduler.removeCallbacks(reconnectRunnable)
        // Seconds become milliseconds as a Long.
        trackerServiceScheduler.postDelayed(reconnectRunnable, reconnectSeconds * 1000L)
    }

    private fun tryConnect() {
        // The stream that stop() closes still schedules a reconnect: a stopped client drops it.
        if (!started.get()) return
        if (nyomIoStub != null) {
            initNyomStream()
        } else {
            createStub()
        }
    }

    private fun updateReconnectSeconds() {
        reconnectSeconds = reconnectSeconds * 2
        if (reconnectSeconds > trackerConfig.maxTryReconnectInSeconds) {
            reconnectSeconds = trackerConfig.maxTryReconnectInSeconds
        }
    }

    fun getConnectivityState(): ConnectivityState {
        // getState(true) also asks an idle channel to start connecting; before any channel is
        // built, this reports SHUTDOWN.
        return channel?.getState(true) ?: ConnectivityState.SHUTDOWN
    }
}
