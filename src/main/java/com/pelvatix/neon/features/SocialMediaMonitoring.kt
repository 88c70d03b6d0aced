/*
 * Decides whether the social media monitoring feature can be used or is active, and counts its
 * risk alerts. isFeatureFunctional waits on the SDK's activation and feature-status flows and
 * records in _attemptedToLoad that a load was tried. Once that flag is set, later calls return
 * false at once while the status is NOT_LICENSED. getAccountRiskCount reads the count from the
 * insight, or sums alert risks from the SDK through countAlertRisks, locally or as a fallback.
 */
package com.pelvatix.neon.features

import android.content.Context

import com.pelvatix.fintech.atomic.utils.NetworkConnectionStatusHelper
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.uafids.sdk.FeatureStatus
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.smm.SocialMediaAuthenticationStatus
import com.pelvatix.uafids.smm.UAFSocialMediaMonitoringViewModel
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeout

import timber.log.Timber

data class SocialMediaMonitoring(override var featureId: FeatureId = FeatureId.smmId) :
  ProtectFeature() {
  /**
   * Set after the first load attempt, whether it succeeded or failed; until then a NOT_LICENSED
   * status does not end the check early.
   */
  var _attemptedToLoad: Boolean = false

  override suspend fun isFeatureFunctional(context: Context): Boolean {
    return try {
      if (_attemptedToLoad &&
        unifiedIdentitySecureImpl.smmFeatureStatus.value == FeatureStatus.NOT_LICENSED) {
        return false
      }

      // A context that is not a NeonMainActivity gives a null helper, so the network check below
      // is skipped.
      val helper: NetworkConnectionStatusHelper? =
        (context as? NeonMainActivity)?.networkConnectionStatusHelper

      // If the network is unavailable, proceed only when the feature was already active
      if (helper?.isNetworkAvailable() == false &&
        unifiedIdentitySecureImpl.smmFeatureStatus.value != FeatureStatus.ACTIVE) {
        return false
      }

      // Each takeWhile-collect pair suspends until its flow emits the awaited value: first
      // activation, then ACTIVE. Both must arrive within 15000 ms combined, or the timeout
      // exception goes to the catch below.
      withTimeout(15000) {
        unifiedIdentitySecureImpl.isActivated.takeWhile { !it}.collect()
        unifiedIdentitySecureImpl.smmFeatureStatus.takeWhile { it != FeatureStatus.ACTIVE}.collect()
      }

      _attemptedToLoad = true
      true
    }  catch (e: Exception) {
      Timber.tag(TAG).e(e)
      // Set on failure too, so that later calls take the NOT_LICENSED shortcut.
      _attemptedToLoad = true
      error(
        LoggerCode.SMM_FEATURE_FAILURE.toString(),
        "SDK timeout, SDK - ${unifiedIdentitySecureImpl.licenseStatus.value.name}, " +
            "SMM - ${unifiedIdentitySecureImpl.smmFeatureStatus.value.name}")
      return false
    }
  }

  override suspend fun isActive(context: Context): Boolean {
    // Active when the insight reports it, or when accounts are linked and the phone permission is granted
    return !((neonInsights.getInsight(FeatureId.smmId, false)?.activated != true) &&
        (linkedAccountCount <= 0 || !hasPhonePermission(context)))
  }

  // Get the number of risk alerts for the account
  suspend fun getAccountRiskCount(context: Context, local: Boolean = true): Int {
    if (local) {
      // The callback adds to this shared counter, and the method returns its value.
      val riskCount = Ref.IntRef()
      unifiedIdentitySecureImpl.getSocialMediaMonitoringAlerts(context) { result ->
        countAlertRisks(riskCount, result)
      }
      return riskCount.element
    }

    return try {
      // A missing insight or count throws, which sends the catch to the local count.
      neonInsights.getInsight(FeatureId.smmId)?.numAlerts ?: throw NullPointerException("numAlerts")
    } catch (e: Exception) {
      Timber.tag(TAG).e(e)
      getAccountRiskCount(context, true)
    }
  }

  val linkedAccountCount: Int
    get() = unifiedIdentitySecureImpl.getMonitoredSSMAccountsCount()

  fun hasPhonePermission(context: Context): Boolean {
    return true
  }

  companion object {
    /** Adds the risks of the alerts of the first AUTHENTICATED account in a successful result to [riskCount]. */
    fun countAlertRisks(riskCount: Ref.IntRef, result: UnifiedIdentitySecureResult<*, *>) {
      if (result is UnifiedIdentitySecureResult.Success) {
        // Only the first authenticated account counts. For example, one alert with 2 reputation
        // risks and 1 security risk adds 3.
        val monitoring = (result.data as List<*>).filterIsInstance<UAFSocialMediaMonitoringViewModel>()
          .find { model -> model.monitoring == SocialMediaAuthenticationStatus.AUTHENTICATED }
        monitoring?.alerts?.forEach { alert ->
          riskCount.element += alert.reputationRisk.size
          riskCount.element += alert.securityRisk.size
        }
      }
    }
  }
}
