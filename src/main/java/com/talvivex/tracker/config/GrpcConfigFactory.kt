/*
 * Builds a protocol Config from the injected TrackerConfig: nativeId is copied directly, then
 * Kotlin reflection adds one key/value parameter per property, named after the property and valued
 * by its toString.
 */
package com.talvivex.tracker.config

import com.talvivex.proto.protocol.Config
import com.talvivex.proto.protocol.KeyValue
import javax.inject.Inject
import kotlin.reflect.KMutableProperty
import kotlin.reflect.full.memberProperties

class GrpcConfigFactory @Inject constructor(
    private val trackerConfig: TrackerConfig
) {

    fun create() : Config {
        val builder = Config.newBuilder()
        builder.nativeId = trackerConfig.nativeId

        TrackerConfig::class.memberProperties.forEach {
            // Read-only properties are left out.
            if (it is KMutableProperty<*>)
                builder.addParameter(KeyValue.newBuilder()
                    .setKey(it.name)
                    .setValue(it.getter.call(trackerConfig).toString())
                )
        }

        return builder.build()
    }
}
