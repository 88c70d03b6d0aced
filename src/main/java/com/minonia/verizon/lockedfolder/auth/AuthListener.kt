/*
 * Callback pair through which an authentication flow reports success or cancellation.
 */
package com.minonia.verizon.lockedfolder.auth

interface AuthListener {
    fun onAuthSuccess()
    fun onAuthCancelled()
}
