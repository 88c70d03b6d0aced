package com.telteno.ucf.feature.core.result.errors

/**
 * Base of the feature's operation errors: [message] is the error code that identifies each case,
 * and [cause] the throwable behind an unknown error.
 */
abstract class OperationError(val message: String?) {

    open val cause: Throwable? = null

    override fun toString(): String = "${javaClass.simpleName}(message=$message)"
}
