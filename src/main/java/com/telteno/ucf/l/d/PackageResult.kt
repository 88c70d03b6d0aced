/*
 * Sealed result type; PackageNotFound leaves the base message null and overrides messageText to
 * return its own.
 */
package com.telteno.ucf.l.d

sealed class PackageResult(private val message: String? = null) {
    data class PackageNotFound(val message: String) : PackageResult() {
        override fun messageText(): String = message
    }

    open fun messageText() = message
}
