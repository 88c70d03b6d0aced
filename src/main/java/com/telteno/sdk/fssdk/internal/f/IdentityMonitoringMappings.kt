/*
 * Extension functions that adapt engine flows, and one license update, to the SDK's result types.
 * Each flow function only constructs a wrapper flow class of this package around its receiver.
 * Some wrappers also receive the IdentityMonitoringSdkImpl, a breach or an item.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachID
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SyncTransactionIdsData
import com.telteno.ucf.domain.i.FeatureInfo
import com.telteno.ucf.interfaces.errors.UcfError
import com.telteno.ucf.pedestal.common.feature.FeatureStateMapper
import com.telteno.ucf.identity.api.ConfirmationResult
import com.telteno.ucf.identity.api.IdentityError
import com.telteno.ucf.identity.model.quota.QuotaResponse
import com.telteno.ucf.identity.sync.SyncTransactionIds
import com.telteno.ucf.pedestal.interfaces.identitymonitoring.ArchiveResult
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import com.telteno.ucf.pedestal.interfaces.result.PedestalResult
import com.telteno.ucf.pedestal.interfaces.result.ResultEvent
import kotlinx.coroutines.flow.Flow
import com.telteno.ucf.identity.model.IdentityError as SyncError

/*
 * The conversions IdentityMonitoringSdkImpl applies to the flows of its sources: each wraps the
 * source flow in the matching result flow of this package, so nothing runs until it is collected.
 */

internal fun Flow<OperationState<*, *>>.mapToItemsFlow(): Flow<List<MonitoredItem>> = MonitoredItemFlow(this)

/**
 * The error type of the quota events is left open, and QuotaFlow takes any.
 */
internal fun Flow<ResultEvent<QuotaResponse, *>>.mapToQuotaFlow() = QuotaFlow(this)

/**
 * Any Feat.State stream qualifies, whatever its error type.
 */
internal fun Flow<Feat.State<*>>.mapToSdkInstance() = InitializedStateFlow(this)

/**
 * The receiver is a flow of Any, so IdentityResultFlow alone decides how each element is read.
 */
internal fun Flow<Any>.mapToAddItemFlow() = IdentityResultFlow(this)

/**
 * Archive takes the same star-projected OperationState as the item list and wraps it as
 * ArchiveResultFlow.
 */
internal fun Flow<OperationState<*, *>>.mapToArchiveResultFlow() = ArchiveResultFlow(this)

/**
 * Unarchive starts from ArchiveResult values, not OperationState, and wraps them in
 * ClickResultFlow.
 */
internal fun Flow<ArchiveResult>.mapToUnarchiveResultFlow() = ClickResultFlow(this)

/** Looks the breach up again after each successful synchronization. */
internal fun Flow<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>>.mapToBreachDetailFlow(
    monitoring: IdentityMonitoringSdkImpl,
    breachID: BreachID,
) = BreachLookupFlow(this, monitoring, breachID)

/** The breaches that involve [item]. */
internal fun Flow<List<Breach>>.mapToBreachesForItemFlow(item: MonitoredItem): Flow<List<Breach>> =
    BreachFilterFlow(this, item)

/** The monitored items that [breach] involves. */
internal fun Flow<List<MonitoredItem>>.mapToItemsForBreachFlow(breach: Breach): Flow<List<MonitoredItem>> =
    BreachItemsFlow(this, breach)

/**
 * Remove is typed: a String result and the api IdentityError.
 */
internal fun Flow<OperationState<String, IdentityError>>.mapToRemoveResultFlow() = RemoveResultFlow(this)

/**
 * Email and phone resends take the same input and the SDK instance but use different wrappers.
 */
internal fun Flow<OperationState<*, *>>.mapToResendEmailFlow(monitoring: IdentityMonitoringSdkImpl) =
    ConfirmationCodeResultFlow(this, monitoring)

/**
 * The phone resend wraps its input in InterruptResultFlow.
 */
internal fun Flow<OperationState<*, *>>.mapToResendPhoneFlow(monitoring: IdentityMonitoringSdkImpl) =
    InterruptResultFlow(this, monitoring)

/**
 * Primary email errors are framework UcfError values, not identity errors.
 */
internal fun Flow<PedestalResult<String, UcfError>>.mapToPrimaryEmailResultFlow() = PedestalResultFlow(this)

/**
 * SyncError is the model-package IdentityError, distinct from the api IdentityError used by remove
 * and phone codes.
 */
internal fun Flow<ResultEvent<SyncTransactionIds, SyncError>>.mapToSyncResultFlow() = SyncResultFlow(this)

/**
 * Phone codes carry a ConfirmationResult with the api IdentityError, and the SDK instance also
 * goes to AccessibilityEventFlow.
 */
internal fun Flow<OperationState<ConfirmationResult, IdentityError>>.mapToPhoneCodeResultFlow(
    monitoring: IdentityMonitoringSdkImpl,
) = AccessibilityEventFlow(this, monitoring)

/** The feature state that a license update gives. */
internal fun FeatureInfo.asFeatureState(): Feat.State<Feat.InitializationError> = FeatureStateMapper().toFeatureState(status)
