/*
 * Reads the user type from AppStateManager for WhatsNewFragment and publishes that screen's
 * analytics and ledger events. It keeps no state beyond the injected manager.
 */
package com.android.mcafee.activation.onboarding

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.activation.analytics.MigrationActionAnalytics
import com.android.mcafee.activation.analytics.OnBoardingScreenAnalytics
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

class WhatsNewViewModel @Inject constructor(
  application: Application, var mStateManager: AppStateManager
) : AndroidViewModel(application) {

  /**
   * Shared screenFlow and action values for the events below.
   */
  companion object {
    const val UPGRADED_SUBSCRIPTION = "upgraded_subscription"
    const val PPS_MIGRATE_START = "pps_migrate_start"
  }

  fun isBasicUser(): Boolean {
    return !mStateManager.isMigratedPaidUser()
  }

  fun isPartner(): Boolean {
    // True for any affiliate id other than the string "0".
    return (mStateManager.getAffId() != "0")
  }

  fun isUnRegisteredUser(): Boolean {
    // A null or an empty migrated account id both count as unregistered.
    return mStateManager.getMigratedAccountId()?.isEmpty() ?: true
  }

  fun sendScreenEvents() {
    val userSubType = mStateManager.migratedUserSubscriptionDetailsForAnalytics
    OnBoardingScreenAnalytics(
      feature = "onboarding",
      actionNewValue = "manual",
      screenFlow = UPGRADED_SUBSCRIPTION,
      screenType = "details",
      details = "migration",
      userSubType = userSubType
    ).publish()
  }

  /**
   * Publishes the migration analytics first, then the "whats_new_screen_viewed" ledger entry; the
   * fragment calls this on the continue tap.
   */
  fun updatedLedgerState() {
    MigrationActionAnalytics(
      action = PPS_MIGRATE_START,
      screenFlow = UPGRADED_SUBSCRIPTION,
      userSubType = mStateManager.migratedUserSubscription,
      userType = mStateManager.userType,
    ).publish()
    EventAddToLedger("whats_new_screen_viewed").publish()
  }

}
