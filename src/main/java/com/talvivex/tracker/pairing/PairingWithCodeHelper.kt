package com.talvivex.tracker.pairing

import com.talvivex.proto.protocol.Pair
import com.talvivex.tracker.config.TrackerConfig

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PairingWithCodeHelper @Inject constructor(private val pairNyomioClientFactory: PairNyomioClient.Factory,
                                                private val trackerConfig: TrackerConfig) {
    fun pair(pairingCode: String, nativeId: String?, previousNativeId: String? = null, pairingCallback: PairCompletedCallback) {
        val pairRequestBuilder = Pair.PairRequest.newBuilder()
                .setPairingCode(pairingCode)
                .setNativeId(nativeId ?: "")
                .setSecret(trackerConfig.secret)
        // Protobuf builder setters reject null: without an advertising id the server chooses the
        // native id, and this optional field is set only when a value exists.
        if (previousNativeId != null) {
            pairRequestBuilder.setPreviouslySetNativeId(previousNativeId)
        }
        // Each call builds a new client; start() returns immediately and the result comes through
        // the callback.
        pairNyomioClientFactory.create(pairingCallback, pairRequestBuilder.build()).start()
    }
}
