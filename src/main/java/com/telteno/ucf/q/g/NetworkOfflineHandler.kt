/*
 * Maps errors to load errors: the type "network_offline" becomes the Offline singleton, and any
 * other type, including null, wraps the exception as Generic.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.features.common.ErrorMapper
import com.telteno.ucf.features.model.status.error.LoadError

internal object NetworkOfflineHandler : ErrorMapper<LoadError> {
        override suspend fun map(type: String?, exception: Throwable): LoadError? {
            return when (type) {
                "network_offline" -> {
                    LoadError.Network.Offline
                }
                else -> LoadError.Generic(exception)
            }
        }
    }
