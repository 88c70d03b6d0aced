/*
 * A singleton with open no-op startLogging and setAppCrashCheckPointReached hooks for subclasses.
 */
package com.minonia.android.applogs

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class LoggingHelper @Inject constructor() {

    open fun startLogging() {

    }

    open fun setAppCrashCheckPointReached() {

    }
}
