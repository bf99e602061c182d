/*
 * Lists four log levels, from DEBUG up to ERROR.
 */
package com.talvivex.tracker.log

enum class LogLevel {
    DEBUG, INFO, WARN, ERROR
}
