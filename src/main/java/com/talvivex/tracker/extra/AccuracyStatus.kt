/*
 * Pairs an integer accuracy value with its AccuracyStatusEnum classification.
 */
package com.talvivex.tracker.extra

data class AccuracyStatus(val accuracy: Int, val accuracyStatusEnum: AccuracyStatusEnum) {


}
