/*
 * Declares two event callbacks, getTokens and doActionBasedOnError; only the second may throw
 * SyncPlatformServiceException.
 */
package com.torsavio.android.sync.service.impl.handler

import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.dsp.service.event.Event

interface TokenAPI {
    fun getTokens(event: Event)
    @Throws(SyncPlatformServiceException::class)
    fun doActionBasedOnError(errorCode: Int, event: Event)
}
