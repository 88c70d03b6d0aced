/*
 * Turns incoming push-message bundles into typed notification results, and registers or
 * unregisters a messaging token. Parsing is synchronous and only inspects two bundle keys, checked
 * in a fixed order. Token operations first check the activation state through isEnabled, then
 * start the use case in the class-owned scope. A state collector copies each use-case result into
 * a local MutableStateFlow, and the caller receives that flow trimmed to end at the first
 * non-loading value.
 */
package com.telteno.sdk.fssdk.internal

import android.os.Bundle

import com.telteno.sdk.fssdk.BreachID
import com.telteno.sdk.fssdk.BreachNewsArticleID
import com.telteno.sdk.fssdk.BreachNewsNotificationData
import com.telteno.sdk.fssdk.IdentityMonitoringNotificationData
import com.telteno.sdk.fssdk.NotificationData
import com.telteno.sdk.fssdk.NotificationError
import com.telteno.sdk.fssdk.NotificationsSdk
import com.telteno.sdk.fssdk.PersonalDataCleanupNotificationData
import com.telteno.sdk.fssdk.PersonalDataCleanupScanId
import com.telteno.sdk.fssdk.ProvisioningNotificationData
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertId
import com.telteno.sdk.fssdk.SocialMediaMonitoringNotificationData
import com.telteno.sdk.fssdk.TokenRegisterError
import com.telteno.sdk.fssdk.TokenUnregisterError
import com.telteno.ucf.domain.provisioning.IsActiveUseCase
import com.telteno.ucf.domain.provisioning.RefreshLicenseUseCase
import com.telteno.ucf.domain.token.RegisterTokenUseCase
import com.telteno.ucf.domain.token.UnregisterTokenUseCase
import com.telteno.ucf.pedestal.core.extensions.ignoreResult
import com.telteno.ucf.pedestal.interfaces.result.resolve

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

internal class DefaultNotificationsSdk(
    private val registerUseCase: RegisterTokenUseCase,
    private val unregisterUseCase: UnregisterTokenUseCase,
    private val stateSource: IsActiveUseCase,
    private val deviceAdmin: RefreshLicenseUseCase,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : NotificationsSdk {

    /**
     * Token jobs are launched here rather than in the caller's scope, so they keep running even
     * after the returned flow has completed.
     */
    private val scope = CoroutineScope(dispatcher)

    /**
     * Reads the activation state synchronously; a failed or canceled check counts as inactive, so
     * token calls then return NotActive.
     */
    private fun isEnabled() = stateSource.execute(Unit).resolve(
        success = { it },
        failure = { false },
        canceled = { false }
    )

    /**
     * Returns Success(null) when neither recognised key is present, Success(data) for a recognised
     * payload, and Error(Unknown) for a recognised key with an unusable payload.
     */
    override fun processNotification(bundle: Bundle): SdkResult<NotificationData?, NotificationError> {

        // This key is checked first, so a bundle that carries both keys is handled only here.
        bundle.getString("pns_message_type_id")?.let {

            return when (it) {
                "fate.tokens.refresh" -> {
                    // The license refresh is started and its result discarded, so LicenseUpdate is
                    // reported whatever the refresh outcome.
                    deviceAdmin.execute(false).ignoreResult()
                    SdkResult.Success(
                        ProvisioningNotificationData.LicenseUpdate
                    )
                }
                else -> SdkResult.Error(NotificationError.Unknown("Identified as Acme notification, but failed to parse the payload"))
            }
        }

        // For every kind listed here, a missing "id" makes the let yield null. For example,
        // {"breach_alert", id "42"} gives BreachAlert(BreachID("42")), while "breach_alert"
        // without an id falls through to the Error below.
        bundle.getString("telteno_push_messaging")?.let {
            return when (it) {
                "personal_data_cleanup_alert" -> {
                    bundle.getString("id")?.let { scanId ->
                        SdkResult.Success(
                            PersonalDataCleanupNotificationData.PersonalDataCleanupAlert(
                                PersonalDataCleanupScanId(scanId)
                            )
                        )
                    }
                }
                "breach_alert" -> {
                    bundle.getString("id")?.let { breachId ->
                        SdkResult.Success(
                            IdentityMonitoringNotificationData.BreachAlert(
                                BreachID(breachId)
                            )
                        )
                    }
                }
                "breach_news_alert" -> {
                    bundle.getString("id")?.let { breachNewsId ->
                        SdkResult.Success(
                            BreachNewsNotificationData.BreachNewsArticleAlert(
                                BreachNewsArticleID(breachNewsId)
                            )
                        )
                    }
                }
                "social_media_monitoring_alert" -> {
                    bundle.getString("id")?.let { socialMediaId ->
                        SdkResult.Success(
                            SocialMediaMonitoringNotificationData.SocialMediaMonitoringAlert(
                                SocialMediaMonitoringAlertId(socialMediaId)
                            )
                        )
                    }
                }
                else -> {
                    // An unknown kind also becomes null, so it reaches the same Error as a missing
                    // id.
                    null
                }
            } ?: SdkResult.Error(NotificationError.Unknown("Identified as Acme notification, but failed to parse the payload"))
        }

        // Neither key was present, so the bundle is not one of these notifications, and that is
        // not an error.
        return SdkResult.Success(null)
    }

    override fun registerOrUpdateToken(token: String): Flow<SdkResult<String, TokenRegisterError>> {
        // The activation check runs before token validation, so an inactive SDK reports NotActive
        // even for a blank token.
        if (!isEnabled())
            return flowOf(SdkResult.Error(TokenRegisterError.NotActive))

        if (token.isBlank())
            return flowOf(SdkResult.Error(TokenRegisterError.InvalidToken))

        // This local flow starts as Loading and is distinct from the stateSource property. Because
        // a StateFlow conflates values, a subscriber may skip intermediate Loading states or see
        // only the final result.
        val stateSource =
            MutableStateFlow<SdkResult<String, TokenRegisterError>>(SdkResult.Loading())

        // The registration runs in the background; RegisterStateCollector writes each result into
        // the local flow that is returned below.
        scope.launch {
            registerUseCase.execute(token)
                .collect(RegisterStateCollector(stateSource))
        }

        // Emits every state and completes after the first non-loading result
        return stateSource.transformWhile {
            emit(it)
            it is SdkResult.Loading
        }
    }

    override fun unregister(): Flow<SdkResult<String, TokenUnregisterError>> {
        // Unregister has no token to validate, so the activation check is its only early exit.
        if (!isEnabled())
            return flowOf(SdkResult.Error(TokenUnregisterError.NotActive))

        val stateSource =
            MutableStateFlow<SdkResult<String, TokenUnregisterError>>(SdkResult.Loading())

        // Mirrors registration, with UnregisterStateCollector mapping the use-case results into
        // the returned flow.
        scope.launch {
            unregisterUseCase.execute(Unit)
                .collect(UnregisterStateCollector(stateSource))
        }

        // Emits every state and completes after the first non-loading result
        return stateSource.transformWhile {
            emit(it)
            it is SdkResult.Loading
        }
    }

    companion object
}
