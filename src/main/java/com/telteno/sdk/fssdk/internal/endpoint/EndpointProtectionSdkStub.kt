/*
 * Implements the endpoint protection interface without doing any scanning. Each state flow holds a
 * fixed value: empty lists, a null engine error, false permission and NotLicensed. Each action
 * returns a one-item flow carrying an error with the message "Not included in build". Counters
 * read zero, and the network type always reads METERED. Calls have no side effects, so they can be
 * made in any order.
 */
package com.telteno.sdk.fssdk.internal.endpoint

import android.app.Notification
import com.telteno.sdk.fssdk.EndpointProtectionErrors
import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.sdk.fssdk.EndpointProtectionSdk.InfectedFile
import com.telteno.sdk.fssdk.EndpointProtectionSdk.NetworkType
import com.telteno.sdk.fssdk.EndpointProtectionSdk.ScanHistoryData
import com.telteno.sdk.fssdk.EndpointProtectionSdk.ScanningStateData
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.RemovalProgress
import com.telteno.sdk.fssdk.RemoveInfectionErrors
import com.telteno.sdk.fssdk.ScanEngineErrors
import com.telteno.sdk.fssdk.ScanErrors
import com.telteno.sdk.fssdk.ScanID
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

internal class EndpointProtectionSdkStub : EndpointProtectionSdk {
  /**
   * Nothing in the class keeps a mutable reference to these MutableStateFlow instances. The empty
   * lists, null error, false permission and NotLicensed state therefore stay fixed for the
   * object's lifetime.
   */
  override val scanningStates: StateFlow<List<ScanningStateData>> = MutableStateFlow(emptyList())

  override val infections: StateFlow<List<InfectedFile>> = MutableStateFlow(emptyList())

  override val scanHistory: StateFlow<List<ScanHistoryData.ScanHistoryJob>> = MutableStateFlow(emptyList())

  override val scanEngineErrors: StateFlow<ScanEngineErrors?> = MutableStateFlow(null)

  override val isPermissionGranted: StateFlow<Boolean> = MutableStateFlow(false)

  override val featureState: StateFlow<Feat.State<Feat.InitializationError>> =
      MutableStateFlow(Feat.State.NotLicensed)

  /**
   * Emits one Error and completes. No ScanID is ever produced, so stopScan has no running scan to
   * act on.
   */
  override fun startScan(): Flow<SdkResult<ScanID, ScanErrors>> {
    return flowOf(SdkResult.Error(ScanErrors.NotActive("Not included in build")))
  }

  override fun stopScan() {
    // Stub implementation - do nothing
  }

  override fun removeInfections(infectedFiles: List<InfectedFile>): Flow<SdkResult<RemovalProgress, RemoveInfectionErrors>> {
    return flowOf(SdkResult.Error(RemoveInfectionErrors.NotActive("Not included in build")))
  }

  override fun setActive(enabled: Boolean): Flow<SdkResult<Unit, EndpointProtectionErrors>> {
    return flowOf(SdkResult.Error(EndpointProtectionErrors.NotActive("Not included in build")))
  }

  /**
   * Reads METERED even right after a different value is assigned, because the setter stores
   * nothing.
   */
  override var allowedNetworkType: NetworkType
    get() = NetworkType.METERED
    set(value) { /* Stub implementation - do nothing */ }

  override fun setForegroundNotification(notification: Notification, id: Int) {
    // This method is a no-op stub.
  }

  /**
   * Both counters are getters fixed at zero, consistent with the empty scanHistory and infections
   * flows.
   */
  override val totalScannedApps: Int
    get() = 0

  override val totalScannedFiles: Int
    get() = 0

  override fun requestDeletePermission(): Flow<SdkResult<Unit, EndpointProtectionErrors.RequestDeletePermissionFailed>> {
    return flowOf(SdkResult.Error(EndpointProtectionErrors.RequestDeletePermissionFailed("Not included in build")))
  }
}
