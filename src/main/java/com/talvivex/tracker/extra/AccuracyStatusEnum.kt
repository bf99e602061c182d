/*
 * Accuracy grades from best to worst, chosen by AccuracyStatusProvider.
 */
package com.talvivex.tracker.extra

enum class AccuracyStatusEnum {
    GOOD,
    ACCEPTABLE,
    BAD
}
