/*
 * Payload processing returns one SdkResult at once, with nullable data; token registration and
 * removal instead emit SdkResults through a Flow.
 */
package com.telteno.sdk.fssdk

import android.os.Bundle
import kotlinx.coroutines.flow.Flow

interface NotificationsSdk {
    fun processNotification(customPayload: Bundle): SdkResult<NotificationData?,
            NotificationError>
    fun registerOrUpdateToken(token: String): Flow<SdkResult<String,
            TokenRegisterError>>
    fun unregister(): Flow<SdkResult<String, TokenUnregisterError>>
}
