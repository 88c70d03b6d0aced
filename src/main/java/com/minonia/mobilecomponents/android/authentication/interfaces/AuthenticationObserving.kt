/*
 * Callback contract that reports completed authentication or failure with a throwable.
 */
package com.minonia.mobilecomponents.android.authentication.interfaces

interface AuthenticationObserving {
    fun authenticationCompleted()
    fun authenticationFailed(throwable: Throwable)
}
