package com.telteno.ucf.account.repository

import com.telteno.ucf.account.domain.model.error.exception.NotLoggedInException
import com.telteno.ucf.account.mapper.ErrorMapper
import com.telteno.ucf.account.session.SessionState
import com.telteno.ucf.pedestal.interfaces.state.ResultState
import com.remote.client.api.ApiException
import com.remote.client.api.ApiScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * Runs account actions against the remote API for the logged-in user. [mutex] serialises the
 * actions; results are turned into [ResultState]s.
 */
class AccountRepository(
    private val scope: ApiScope,
    private val session: StateFlow<SessionState>
) {
    val mutex = Mutex()

    fun isLoggedIn(): Boolean = session.value is SessionState.Active

    suspend fun withApi(block: suspend ApiScope.() -> Any?): Any? = scope.block()

    /**
     * A success is returned as it is. A failure becomes [notLoggedInError] for a missing login,
     * [userNotFoundError] when the server no longer knows the user, else what [errorMapper] makes of
     * the API status and the throwable.
     */
    suspend fun <T> Result<ResultState<T>>.toResultState(
        userNotFoundError: Any,
        notLoggedInError: Any,
        errorMapper: ErrorMapper
    ): ResultState<T> = getOrElse { error ->
        when {
            error is NotLoggedInException -> ResultState.Failure(notLoggedInError)
            error is ApiException && error.status == USER_NOT_FOUND -> ResultState.Failure(userNotFoundError)
            else -> ResultState.Failure(errorMapper.map((error as? ApiException)?.status, error))
        }
    }

    private companion object {
        const val USER_NOT_FOUND = "user_not_found"
    }
}
