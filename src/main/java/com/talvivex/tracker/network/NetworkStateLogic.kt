package com.talvivex.tracker.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.state.StateHandler
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Our own wrapper for the NetworkCallback.
 *
 * You must call [start] and [stop] to control life cycle.
 * */
class NetworkStateLogic @Inject constructor(
    private val stateHandler: StateHandler,
    private val context: Context,
    private val ineTrackerLogger: IneTrackerLogger,
    private val dataService: DataService,
    private val trackerServiceScheduler: TrackerServiceScheduler) {

    companion object {
        const val COMPONENT = "NETWORKSTATE"
    }

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
    private val started = AtomicBoolean(false)
    private lateinit var actualCallback: NetworkCallback

    private var connectionType: ConnectionType? = null

    private var lastConnectedState : Boolean? = null

    fun start() {
        if (started.compareAndSet(false, true)) {
            actualCallback = callback()
            // Callbacks arrive on the scheduler's handler, so connectionType and
            // lastConnectedState are changed only on that thread.
            connectivityManager.registerDefaultNetworkCallback(actualCallback, trackerServiceScheduler.handler)
        } else {
            ineTrackerLogger.logW(COMPONENT, "Cannot start NetworkStateLogic, it is already started.")
        }
    }

    fun stop() {
        // Guards stop() before any start(), where reading the lateinit would throw. A later
        // start() registers a fresh callback.
        if (::actualCallback.isInitialized) {
            connectivityManager.unregisterNetworkCallback(actualCallback)
        }

        // reset state
        started.set(false)
    }

    private fun callback() : NetworkCallback {
        return object : NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Only logged; connection state is derived in onCapabilitiesChanged.
                ineTrackerLogger.logW(COMPONENT, "onAvailable")
                // onCapabilitiesChanged will handle this.
            }

            override fun onLost(network: Network) {
                ineTrackerLogger.logW(COMPONENT, "onLost")

                // There is no callback that indicates what kind of network got lost, so we try to catch prev state
                when(connectionType) {
                    ConnectionType.WIFI -> dataService.newExtData(ExtDataFactory.create(ExtendedDataType.WIFI_OFF, ""))
                    ConnectionType.CELLULAR -> dataService.newExtData(ExtDataFactory.create(ExtendedDataType.CELLULAR_NET_OFF, ""))
                    null -> ineTrackerLogger.logW(COMPONENT, "unexpected onLost")
                }
                connectionType = null

                // we process a network loss only if it is the first ever or we are currently connected
                // (ignore loss and notify state handler when we are not connected - netwrok loss is sent in each network profile switch)
                if (lastConnectedState == null || lastConnectedState == true) {
                    lastConnectedState = false

                    dataService.newExtData(ExtDataFactory.create(ExtendedDataType.NET_LOST, ""))
                    stateHandler.onNetworkDisconnected()
                }
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                ineTrackerLogger.logI(COMPONENT, "onCapabilitiesChanged: $networkCapabilities")

                val validatedConnectedCheck = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                val isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                val isCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

                // Transport events need a validated network. A cellular to wifi switch emits
                // CELLULAR_NET_OFF, then WIFI_ON. The same capabilities arriving again emit
                // nothing.
                if (isWifi && validatedConnectedCheck && (connectionType == null || connectionType == ConnectionType.CELLULAR)) {
                    if (connectionType == ConnectionType.CELLULAR) {
                        dataService.newExtData(ExtDataFactory.create(ExtendedDataType.CELLULAR_NET_OFF, ""))
                    }
                    connectionType = ConnectionType.WIFI
                    dataService.newExtData(ExtDataFactory.create(ExtendedDataType.WIFI_ON, ""))
                }
                if (isCellular && validatedConnectedCheck && (connectionType == null || connectionType == ConnectionType.WIFI)) {
                    if (connectionType == ConnectionType.WIFI) {
                        dataService.newExtData(ExtDataFactory.create(ExtendedDataType.WIFI_OFF, ""))
                    }
                    connectionType = ConnectionType.CELLULAR
                    dataService.newExtData(ExtDataFactory.create(ExtendedDataType.CELLULAR_NET_ON, ""))
                }

                // we process a network 'found' only if it is the first ever or we were disconnected earlier
                // (ignore found and notify state handler when we saw back again - netwrok found is sent in each network profile switch)
                if (lastConnectedState == null || lastConnectedState == false) {
                    lastConnectedState = true

                    dataService.newExtData(ExtDataFactory.create(ExtendedDataType.HAVE_NET, ""))
                    stateHandler.onNetworkFound()
                }
            }
        }
    }
}
