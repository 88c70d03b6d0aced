/*
 * Collects the result of an L2 token refresh and writes the new authentication state into a shared
 * Ref, which the caller reads after collection. On success it stores the four refreshed tokens
 * through L2LoginAuthManager and builds an L2 state that reuses the MDN of the earlier state; on
 * error it records an Error state with the error text.
 */
package com.pelvatix.neon.authentication

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class AuthTokenRefreshCollector(
    private val newState: Ref.ObjectRef<AuthenticationState>,
    private val authStateBefore: AuthenticationState
) : FlowCollector<ApiCompletion> {
    override suspend fun emit(value: ApiCompletion) {
        when (value) {
            is ApiCompletion.Success<*> -> {
                // The data is expected as ((onlineAt, onlineRt), (offlineAt, offlineRt)).
                val responseData = value.data as? Pair<Pair<String?, String?>,
                        Pair<String?, String?>>
                val onlineAccessToken = responseData?.first?.first
                val onlineRefreshToken = responseData?.first?.second
                val offlineAccessToken = responseData?.second?.first
                val offlineRefreshToken = responseData?.second?.second

                L2LoginAuthManager.saveL2TokensOnRefreshApiSuccess(
                    onlineAccessToken.toString(),
                    onlineRefreshToken.toString(),
                    offlineAccessToken.toString(),
                    offlineRefreshToken.toString()
                )

                Timber.tag("AuthManager").d("AM token refreshed successfully")

                // authStateBefore has to be an L2 state; otherwise this cast throws
                // ClassCastException.
                newState.element = AuthenticationState.CredentialsReceived.L2(
                    (authStateBefore as AuthenticationState.CredentialsReceived.L2).mdn,
                    onlineAccessToken.toString(),
                    onlineRefreshToken.toString(),
                    offlineAccessToken.toString(),
                    offlineRefreshToken.toString()
                )
            }

            is ApiCompletion.Error<*> -> {
                val error = "${value.error}"
                val errorMsg = "AM token refresh failed: $error"
                Timber.tag("AuthManager").e(errorMsg)
                newState.element = AuthenticationState.NotAuthenticated.Error(error)
            }
        }
    }
}
