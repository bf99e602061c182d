/*
 * Pairs a message text with a button label, plus a settings flag that defaults to false.
 */
package com.talvivex.tracker.util

data class MsgAndBtn(
    val msg: String,
    val btn: String,
    val buttonShouldTakeToSettings: Boolean = false
)
