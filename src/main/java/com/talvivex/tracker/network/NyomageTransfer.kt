/*
 * Carries the state of one transfer. The stream-connected and no-transfer flags are fixed at
 * construction. The elapsed time, the Long-keyed location and extended-data multimaps, the
 * sequence number and the emitter are mutable and start as null.
 */
package com.talvivex.tracker.network

import com.google.common.collect.Multimap
import com.talvivex.tracker.storage.entity.IneExtendedData
import com.talvivex.tracker.storage.entity.IneLocation
import io.reactivex.SingleEmitter

data class NyomageTransfer(
    val isStreamConnected: Boolean,
    val noTransferInProgress: Boolean,
    var timeElapsedSinceLastSendMs: Long? = null,
    var locations: Multimap<Long, IneLocation>? = null,
    var extDatas: Multimap<Long, IneExtendedData>? = null,
    var seqNum: Int? = null,
    var sendEmitter: SingleEmitter<NyomageTransfer>? = null
)
