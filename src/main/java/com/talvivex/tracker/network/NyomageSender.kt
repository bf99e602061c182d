package com.talvivex.tracker.network

import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.storage.NewItemSubscription
import com.talvivex.tracker.storage.PersistentStore
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Responsible for sending 'nyomages' to the server.
 * Non thread safe methods are marked with @Synchronized
 */
@Singleton
class NyomageSender @Inject constructor(private val logger: IneTrackerLogger,
                                        private val nyomioServiceProxy: NyomIoServiceProxy,
                                        private val persistentStore: PersistentStore,
                                        private val trackerServiceScheduler: TrackerServiceScheduler,
                                        private val trackerConfig: TrackerConfig
) : NewItemSubscription {
    private val streamConnectionState = AtomicBoolean(false)
    private val atomicSeqNum = AtomicInteger(1)
    private val lastSendTimestamp = AtomicLong(0L)
    private val pendingTransfer = AtomicReference<NyomageTransfer>(null)
    private val wasThereHighPriorityRequestDuringTransfer = AtomicBoolean(false)

    init {
        persistentStore.addNewItemSubscription(this)
    }

    /**
     * Sends the oldest cached items if the stream is connected and no transfer is pending.
     * A high priority request skips the minimum send period; if it arrives while a transfer
     * is pending, it is remembered in wasThereHighPriorityRequestDuringTransfer.
     */
    @Synchronized
    fun trySend(highPriority: Boolean) {
        // The second argument is true only when no transfer is pending, and the filter on
        // noTransferInProgress lets the chain go on only then.
        val transfer = NyomageTransfer(streamConnectionState.get(), pendingTransfer.get() == null)

        Single.just(transfer)
                .filter { it.isStreamConnected }
                .filter { it.noTransferInProgress }
                .doOnSuccess { pendingTransfer.set(it) }
                .delay(trackerConfig.debounceDelayMs, TimeUnit.MILLISECONDS, trackerServiceScheduler.getSchedulerForRx())
                .doOnSuccess { it.timeElapsedSinceLastSendMs = System.currentTimeMillis() - lastSendTimestamp.get() }
                .flatMap {
                    // The minimum period is skipped only for high priority. For example, with a
                    // period of 5000 ms and 1200 ms elapsed, the send waits 3800 ms.
                    if (highPriority || it.timeElapsedSinceLastSendMs!! >= trackerConfig.minSendNyomagePeriod) {
                        Maybe.just(it)
                    } else {
                        Maybe.timer(remainingTimeUntilSendInMs(it), TimeUnit.MILLISECONDS, trackerServiceScheduler.getSchedulerForRx())
                                .map { transfer }
                    }
                }
                .flatMap {
                    // Items are read after the delays, so items stored meanwhile are included. The
                    // read and the release share trySend's lock: an item stored meanwhile is either
                    // read here or finds the claim released when its own trySend runs.
                    synchronized(this) {
                        it.locations = persistentStore.getOldestLocations()
                        it.extDatas = persistentStore.getOldestExtDatas()
                        if (it.locations!!.size() + it.extDatas!!.size() == 0) {
                            // The claim is released, otherwise every later trySend would be
                            // filtered out.
                            pendingTransfer.set(null)
                            Maybe.empty<NyomageTransfer>()
                        } else {
                            Maybe.just(it)
                        }
                    }
                }
                .doOnSuccess { logger.logD(COMPONENT, "Loaded ${it.locations!!.size()} locations and ${it.extDatas!!.size()} extData from cache") }
                .flatMap {
                    send(it)
                            .timeout(trackerConfig.transferTimeoutMs, TimeUnit.MILLISECONDS)
                            .toMaybe()
                }
                .subscribe({
                    // After an ack, the next trySend drains what is left in the cache, keeping any
                    // high priority request seen meanwhile.
                    persistentStore.sendAcknowledged(it.seqNum!!)
                    lastSendTimestamp.set(System.currentTimeMillis())
                    pendingTransfer.set(null)
                    trySend(wasThereHighPriorityRequestDuringTransfer.getAndSet(false))

                }, {
                    // Pending items always go back to the cache first. Only a timeout retries at
                    // once; after a disconnect, onStreamConnected retries.
                    interruptPending()
                    if (it is TimeoutException) {
                        logger.logE(COMPONENT, "trySend error: timeout", it)
                        trySend(wasThereHighPriorityRequestDuringTransfer.getAndSet(false))
                    } else if (it is SendingException) {
                        logger.logE(COMPONENT, "trySend error: invalid response received from the server", it)
                    } else if (it is StreamDisconnectedException) {
                        logger.logW(COMPONENT, "Stream disconnected and will reconnect soon.")
                    } else {
                        logger.logE(COMPONENT, "Unexpected trySend error", it)
                    }
                }, { if (highPriority) wasThereHighPriorityRequestDuringTransfer.set(true) }
                )
    }

    private fun remainingTimeUntilSendInMs(transfer: NyomageTransfer) =
            trackerConfig.minSendNyomagePeriod - transfer.timeElapsedSinceLastSendMs!!

    private fun send(transfer: NyomageTransfer): Single<NyomageTransfer> {
        return Single.create {
            // A transfer claimed before the stream went down is not sent on a stream that is gone:
            // it fails here, its items stay cached, and the next connection sends them.
            if (!streamConnectionState.get()) { it.onError(StreamDisconnectedException()); return@create }
            transfer.sendEmitter = it
            // Sequence numbers start at 1 and are assigned at subscription, once per send.
            transfer.seqNum = atomicSeqNum.getAndIncrement()
            logger.logD(COMPONENT, "Sent transfer with seqNum: ${transfer.seqNum}")

            // Items are marked pending under seqNum before sending, so an ack or
            // putPendingBackToCache can find them.
            persistentStore.setLocationItemsPending(transfer.locations!!.keySet(), transfer.seqNum!!)
            persistentStore.setExtDataItemsPending(transfer.extDatas!!.keySet(), transfer.seqNum!!)

            nyomioServiceProxy.trySendNyomage(NyomageFactory.createNyomageFrom(transfer.locations!!, transfer.extDatas!!, transfer.seqNum!!))
        }
    }

    private fun interruptPending() {
        // A transfer still waiting in the debounce has no seqNum, so nothing goes back to the
        // cache.
        pendingTransfer.getAndSet(null)?.seqNum?.let { persistentStore.putPendingBackToCache(it) }
    }

    @Synchronized
    fun onAckTransfer(seqNum: Int) {
        pendingTransfer.get().let {
            if (it == null || it.seqNum == null) {
                logger.logE(COMPONENT, "Error",
                        SendingException("An ack arrived, but there isn't any pending transfer. seqNum: $seqNum"))
            } else if (it.seqNum != seqNum) {
                // A mismatched ack fails the send, which returns the pending items to the cache.
                it.sendEmitter?.onError(SendingException("Ack arrived with not matching seqNum: $seqNum, pending seqNum: ${it.seqNum}"))
            } else {
                if (it.sendEmitter != null) {
                    it.sendEmitter!!.onSuccess(it)
                } else {
                    logger.logE(COMPONENT, "Error",
                            SendingException("Ack arrived for pendingTransfer without sendEmitter. SeqNum: ${it.seqNum}"))
                }
            }
        }
    }

    @Synchronized
    fun onStreamConnected() {
        logger.logI(COMPONENT, "onStreamConnected")
        // trySend runs only on a change from disconnected to connected.
        if (streamConnectionState.getAndSet(true).not()) {
            // the connection state changed from false to true
            trySend(wasThereHighPriorityRequestDuringTransfer.getAndSet(false))
        }
    }

    @Synchronized
    fun onStreamDisconnected() {
        logger.logI(COMPONENT, "onStreamDisconnected")
        if (streamConnectionState.getAndSet(false)) {
            // the connection state changed from true to false
            pendingTransfer.get()?.sendEmitter?.onError(StreamDisconnectedException())
        }
    }

    @Synchronized
    override fun onNewItem(highPriority: Boolean) {
        logger.logD(COMPONENT, "onNewItem($highPriority)")
        trySend(highPriority)
    }

    companion object {
        const val COMPONENT = "PROTOCOL"
    }
}
