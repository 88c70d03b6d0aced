package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.ChangeMasterKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.core.requests.PasswordRequests
import kotlinx.coroutines.flow.Flow

/**
 * I represent the lambda that starts the change master key flow
 * of the internal ops provider and maps its callbacks to [SdkResult].
 */
internal class ChangeMasterKeyLambda(
    private val currentKey: String,
    private val newKey: String,
    private val sdk: FsSdkImpl
) : () -> Flow<SdkResult<String, ChangeMasterKeyError>> {
    override fun invoke(): Flow<SdkResult<String, ChangeMasterKeyError>> {

        // Building the request does not run it; the change starts only when the returned flow is
        // collected.
        val domainFlow = FsSdkImpl.passwordVault(sdk)
            .changeMasterKey(PasswordRequests.ChangeMasterKey(currentKey, newKey))

        // The raw domain flow is wrapped so callers only see SdkResult values.
        return ChangeMasterKeyFlow(domainFlow)
    }
}
