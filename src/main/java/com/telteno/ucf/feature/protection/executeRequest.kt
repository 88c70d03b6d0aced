/*
 * Suspends while the scope's client executes, returning execute's result unchanged.
 */
package com.telteno.ucf.feature.protection

import com.external.client.core.ClientScope

internal suspend fun executeRequest(target: ClientScope) =
    target.client().execute()
