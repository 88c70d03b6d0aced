package com.bridato.syncdrive.android.model.auth

import com.bridato.syncdrive.android.model.ModelException
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetAuthTokenBackgroundTask constructor(
    private val log: Log,
    private val contextPool: CoroutineContextProvider
) : CoroutineScope {

    private fun getAuthToken(authenticationManager: AuthenticationManager,
        callback: (authTokenSucceeded: Boolean) -> Unit) {
        try {
            authenticationManager.getAuthTokenIfNeeded()
            callback(true)
        } catch (e: ModelException) {
            log.e(LOG_TAG, "getAuthenticationToken resulted in: ", e)
            callback(false)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = contextPool.io

    fun executeGetAuthTokenInBackground(authenticationManager: AuthenticationManager,
        callback: (authTokenSucceeded: Boolean) -> Unit) {
        launch @ExcludeNotGeneratedFromCodeCoverage {
            getAuthToken(authenticationManager, callback)
        }
    }

    companion object {
        private const val LOG_TAG = "GetAuthTokenBackgroundTask"
    }
}
