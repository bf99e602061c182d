/*
 * Accepts a non-blank address whose trimmed text matches Android's e-mail address pattern.
 */
package com.talvivex.simpleclient.util

import android.util.Patterns

object EmailValidator {

    fun isValid(email: String): Boolean = email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}
