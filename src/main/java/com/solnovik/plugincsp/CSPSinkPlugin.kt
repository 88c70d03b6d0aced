package com.solnovik.plugincsp

import java.util.concurrent.atomic.AtomicBoolean

/**
 * State shared by the CSP sink's upload path: whether the raw CSP sink has been un-initialized,
 * in which case queued uploads stop.
 */
object CSPSinkPlugin {
    fun isUninitialized(): AtomicBoolean = CSPRawSinkPlugin.isUninitialized
}
