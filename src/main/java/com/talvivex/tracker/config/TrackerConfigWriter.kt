/*
 * Applies a pushed protocol Config to the shared TrackerConfig. Each parameter is matched by name
 * to a property through reflection, parsed into that property's type and stored via its setter.
 * Bad parameters are logged and skipped without stopping the rest, and afterwards the auto-private
 * service is told the configuration may have changed.
 */
package com.talvivex.tracker.config

import com.talvivex.proto.protocol.Config
import com.talvivex.tracker.autoprivate.AutoPrivateService
import com.talvivex.tracker.log.IneTrackerLogger
import javax.inject.Inject
import javax.inject.Provider
import kotlin.reflect.KMutableProperty
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaType

class TrackerConfigWriter @Inject constructor(
    private val trackerConfig: TrackerConfig,
    private val ineTrackerLogger: IneTrackerLogger,
    private val autoPrivateService: Provider<AutoPrivateService>
) {

    companion object{
        const val COMPONENT = "TRACKER_CONFIG"
    }

    fun write(pushedConfig: Config) {
        pushedConfig.parameterList.forEach {
            // Empty values are refused for every type, so a String property cannot be cleared this
            // way.
            if (it.value == ""){
                ineTrackerLogger.logW(COMPONENT, "Cannot set configuration \"${it.key}\" to empty value")
                return@forEach
            }
            val field = TrackerConfig::class.memberProperties
                .firstOrNull { member -> member.name == it.key }
            // A matching read-only property falls through both branches and is skipped silently.
            if (field == null) {
                ineTrackerLogger.logW(
                    COMPONENT,
                    "Cannot set configuration for non existing field: \"${it.key}\""
                )
            } else if (field is KMutableProperty<*>) {
                try {
                    val javaFieldType = field.getter.returnType.javaType

                    // Boolean parsing never fails: toBoolean gives true only for "true" in any
                    // case, so a value such as "yes" stores false.
                    if (javaFieldType == String::class.java) field.setter.call(trackerConfig, it.value)
                    else if (javaFieldType == Boolean::class.javaPrimitiveType) field.setter.call(trackerConfig, it.value?.toBoolean())
                    else if (javaFieldType == Long::class.javaPrimitiveType) field.setter.call(trackerConfig, it.value!!.toLong())
                    else if (javaFieldType == Float::class.javaPrimitiveType) field.setter.call(trackerConfig, it.value!!.toFloat())
                    else if (javaFieldType == Int::class.javaPrimitiveType) field.setter.call(trackerConfig, it.value!!.toInt())
                    else if (javaFieldType == Double::class.javaPrimitiveType) field.setter.call(trackerConfig, it.value!!.toDouble())
                    ineTrackerLogger.logW(COMPONENT, "Set configuration \"${it.key}\" to \"${it.value}\"")
                } catch (e: NumberFormatException) {
                    // Reached when, for example, "12a" is given for an Int; the property keeps its
                    // old value.
                    ineTrackerLogger.logE(
                        COMPONENT,
                        "Cannot set configuration \"${it.key}\" to \"${it.value}\"",
                        e
                    )
                }
            }
        }

        // Called once per write, even when no parameter was applied.
        autoPrivateService.get().configMightHaveChanged()
    }
}
