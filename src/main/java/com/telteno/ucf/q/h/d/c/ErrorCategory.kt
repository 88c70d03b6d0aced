package com.telteno.ucf.q.h.d.c

/**
 * Base of the error categories: [key] is the error code that identifies each case, and [cause]
 * is the throwable behind an unknown error.
 */
abstract class ErrorCategory(val key: String) {

    open val cause: Throwable? = null

    override fun toString(): String = "${javaClass.simpleName}(key=$key)"
}
