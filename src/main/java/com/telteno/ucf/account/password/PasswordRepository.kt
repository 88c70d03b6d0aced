package com.telteno.ucf.account.password

import com.telteno.ucf.account.domain.model.error.exception.NotLoggedInException
import com.telteno.ucf.account.error.ErrorMapper
import com.telteno.ucf.account.session.SessionState
import com.telteno.ucf.pedestal.interfaces.result.ActionResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import java.io.IOException

/**
 * Password operations of the logged-in account: check a password, change it. [mutex] serialises
 * the calls to the account client.
 */
class PasswordRepository(
    private val client: AccountClient,
    private val session: StateFlow<SessionState>,
    private val ready: Flow<Boolean>,
    val sessionCache: SessionCache = SessionCache()
) {
    val mutex = Mutex()

    /** Suspends until the client is ready for calls. */
    suspend fun awaitReady() {
        ready.first { it }
    }

    suspend fun isAccountAvailable(): Boolean {
        if (session.value !is SessionState.Active) throw NotLoggedInException()
        return client.accountApi().isAvailable()
    }

    suspend fun <T> executeWithClient(block: suspend (AccountClient) -> T): T = block(client)

    /** Runs [mapper] for a session change: nothing without a session. */
    fun <T> forActiveSession(mapper: (SessionState.Active) -> T): T? =
        (session.value as? SessionState.Active)?.let(mapper)

    fun changePassword(currentPassword: String, newPassword: String): Flow<ActionResult<String, com.telteno.ucf.account.domain.error.password.ChangePasswordError>>? =
        forActiveSession(DisabledFlowMapper(currentPassword, newPassword, this))

    fun checkPassword(password: String): Flow<ActionResult<Int, com.telteno.ucf.account.domain.error.password.PasswordCheckError>>? =
        forActiveSession(EnabledFlowMapper(password, this))

    /**
     * A success stays as it is. A failure becomes [notLoggedIn] for a missing login, [offline] for
     * a network failure, [userNotFound] when the server no longer knows the user, else what
     * [mapper] makes of it.
     */
    suspend fun <T, E> Result<ActionResult<T, E>>.toActionResult(
        offline: E,
        userNotFound: E,
        notLoggedIn: E,
        mapper: ErrorMapper<E>
    ): ActionResult<T, E> = getOrElse { error ->
        when {
            error is NotLoggedInException -> ActionResult.Failure(notLoggedIn)
            error is IOException -> ActionResult.Failure(offline)
            error.message == USER_NOT_FOUND -> ActionResult.Failure(userNotFound)
            else -> ActionResult.Failure(mapper.map(error.message, error))
        }
    }

    private companion object {
        const val USER_NOT_FOUND = "user_not_found"
    }
}
