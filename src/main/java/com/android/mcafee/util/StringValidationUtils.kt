package com.android.mcafee.util

import android.util.Patterns

/**
 * Checks of what the user types into email and phone number fields.
 */
object StringValidationUtils {

    /**
     * A well-formed address whose domain does not end with a dot.
     */
    @JvmStatic
    fun isValidEmail(email: String): Boolean {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return false
        }
        val domain = email.substring(email.lastIndexOf('@') + 1)
        return !domain.endsWith(".")
    }

    /**
     * A 10-digit mobile number; spaces, dashes, dots and brackets are ignored.
     */
    @JvmStatic
    fun isValidMobile(phone: String): Boolean {
        val digits = phone.filterNot { it == ' ' || it == '-' || it == '.' || it == '(' || it == ')' }
        return digits.length == 10 && digits.all { it.isDigit() }
    }
}
