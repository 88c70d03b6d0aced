/*
 * Implements identity monitoring with no backend behind it. featureState reports NotLicensed, and
 * the quota, breach and item flows hold empty values. The two lookup methods emit one empty list.
 * Every other operation emits a single SdkResult.Error using the NotActive variant of its declared
 * error type, with the message "Not included in build". The state properties are getters, so each
 * read builds a new MutableStateFlow holding the same value rather than sharing one instance. No
 * call changes any state, so calls can come in any order and repeat without effect.
 */
package com.telteno.sdk.fssdk.internal.identity

import com.telteno.sdk.fssdk.AddMonitorableItemData
import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachID
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.IdentityMonitoringAddError
import com.telteno.sdk.fssdk.IdentityMonitoringArchiveError
import com.telteno.sdk.fssdk.IdentityMonitoringConfirmationCodeError
import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError
import com.telteno.sdk.fssdk.IdentityMonitoringSdk
import com.telteno.sdk.fssdk.MonitorableItem
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.MonitoringQuota
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SyncTransactionIdsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

internal class IdentityMonitoringStub : IdentityMonitoringSdk {
  /**
   * Collectors see NotLicensed as the current value and never receive another emission from this
   * class.
   */
  override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
    get() = MutableStateFlow(Feat.State.NotLicensed)

  /**
   * flowOf gives a cold flow, so each collector receives the one Error and then completion, with
   * no network or storage work.
   */
  override fun synchronize(): Flow<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>> =
      flowOf(SdkResult.Error(IdentityMonitoringError.NotActive("Not included in build")))

  /**
   * Delegates rather than repeating the error, so sync and synchronize always return the same
   * result.
   */
  @Deprecated("Use synchronize() instead.", ReplaceWith("synchronize()"))
  override fun sync(): Flow<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>> =
      synchronize()

  /**
   * Quota has no entries here (every item quota is null), while breaches and items are empty
   * lists.
   */
  override val monitoringQuota: StateFlow<MonitoringQuota>
    get() = MutableStateFlow(MonitoringQuota(null, null, null, null, null, null, null, null, null))

  override val breaches: StateFlow<List<Breach>>
    get() = MutableStateFlow(emptyList())

  override val items: StateFlow<List<MonitoredItem>>
    get() = MutableStateFlow(emptyList())

  override fun getBreachDetail(
      id: BreachID
  ): Flow<SdkResult<Breach, IdentityMonitoringError>> =
      flowOf(SdkResult.Error(IdentityMonitoringError.NotActive("Not included in build")))

  /**
   * Unlike the action methods, this emits an empty list rather than an error, so any breach passed
   * in has no matching items.
   */
  override fun getItemsForBreach(breach: Breach): Flow<List<MonitoredItem>> =
      flowOf(emptyList())

  override fun getBreachesForItem(item: MonitoredItem): Flow<List<Breach>> =
      flowOf(emptyList())

  /**
   * The item argument is never read, so any MonitorableItem gets the same NotActive error.
   */
  override fun addItem(
      item: MonitorableItem
  ): Flow<SdkResult<AddMonitorableItemData, IdentityMonitoringAddError>> =
      flowOf(SdkResult.Error(IdentityMonitoringAddError.NotActive("Not included in build")))

  override fun removeItem(
      item: MonitoredItem
  ): Flow<SdkResult<String, IdentityMonitoringRemoveError>> =
      flowOf(SdkResult.Error(IdentityMonitoringRemoveError.NotActive("Not included in build")))

  override fun resendConfirmationEmail(
      email: MonitoredItem.Email
  ): Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>> =
      flowOf(SdkResult.Error(IdentityMonitoringConfirmationCodeError.NotActive("Not included in build")))

  override fun resendPhoneConfirmationCode(
      phone: MonitoredItem.Phone
  ): Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>> =
      flowOf(SdkResult.Error(IdentityMonitoringConfirmationCodeError.NotActive("Not included in build")))

  /**
   * The code is never compared, so an empty or wrong code yields the same error as any other.
   */
  override fun usePhoneConfirmationCode(
      code: String
  ): Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>> =
      flowOf(SdkResult.Error(IdentityMonitoringConfirmationCodeError.NotActive("Not included in build")))

  override fun archiveBreach(
      id: BreachID
  ): Flow<SdkResult<String, IdentityMonitoringArchiveError>> =
      flowOf(SdkResult.Error(IdentityMonitoringArchiveError.NotActive("Not included in build")))

  /**
   * The list is never inspected, so an empty list or duplicate ids still produce one NotActive
   * error, not one per id. The same holds for unarchiveBreaches.
   */
  override fun archiveBreaches(
      ids: List<BreachID>
  ): Flow<SdkResult<String, IdentityMonitoringArchiveError>> =
      flowOf(SdkResult.Error(IdentityMonitoringArchiveError.NotActive("Not included in build")))

  override fun unarchiveBreach(
      id: BreachID
  ): Flow<SdkResult<String, IdentityMonitoringArchiveError>> =
      flowOf(SdkResult.Error(IdentityMonitoringArchiveError.NotActive("Not included in build")))

  override fun unarchiveBreaches(
      ids: List<BreachID>
  ): Flow<SdkResult<String, IdentityMonitoringArchiveError>> =
      flowOf(SdkResult.Error(IdentityMonitoringArchiveError.NotActive("Not included in build")))

  /**
   * Written with a block body, but the outcome matches the other actions: one NotActive error
   * under IdentityMonitoringError, whatever email is passed.
   */
  override fun setPrimaryEmail(email: MonitoredItem.Email): Flow<SdkResult<String, IdentityMonitoringError>> {
    return flowOf(SdkResult.Error(IdentityMonitoringError.NotActive("Not included in build")))
  }
}
