package com.talvivex.tracker.requirementchecker

/**
 * Verdict of one requirement: working, at risk, not working, or not known yet.
 */
enum class FeedbackValue {
    GO,
    RISK,
    NO_GO,
    CHECKING
}
