package com.telteno.ucf.q.g

import com.telteno.ucf.features.common.ErrorMapper
import com.telteno.ucf.features.model.status.error.ListError

// Maps every failure to a generic list error
internal object FailureFallbackHandler : ErrorMapper<ListError> {
        /**
         * Never returns null, so the type string is ignored and no failure goes unmapped.
         */
        override suspend fun map(type: String?, exception: Throwable): ListError? {
            return ListError.Generic(exception)
        }
    }
