/*
 * Pairs one specific cause with the verdict value it supports.
 */
package com.talvivex.tracker.requirementchecker

data class LocationStatus(val feedbackDetails: FeedbackDetails, val feedbackValue: FeedbackValue)
