/*
 * String constants naming authentication outcomes: unknown, success or cancelled.
 */
package com.minonia.verizon.lockedfolder.auth

object NabAuthStatus {

    const val UNKNOWN = "unknown"

    const val SUCCESS = "auth_success"

    const val CANCELLED = "auth_cancelled"
}
