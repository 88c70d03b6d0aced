package com.telteno.ucf.q.g

import com.telteno.ucf.data.error.ErrorCodeMapper
import com.telteno.ucf.data.remote.model.error.LoadError

internal object ErrorMapper : ErrorCodeMapper {
    override suspend fun map(
        errorCode: String?,
        throwable: Throwable,
    ): Any? = when (errorCode) {
        "user_not_found" -> LoadError.User.NotFound
        "network_offline" -> LoadError.Network.Offline
        else -> LoadError.Unexpected(throwable)
    }
}
