/*
 * Sets four fields on a DashboardViewModel that already exists: userInfoProvider, mPDCManager,
 * mLedgerManager and mPartnerAppStateManager. injectMembers resolves its four providers in that
 * order and passes each value to the matching static setter. DashboardViewModel_Factory also calls
 * these static setters directly, right after it constructs the view model.
 */
package com.android.mcafee.ui.dashboard;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.zenrivio.sdk.pdc.PDCManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DashboardViewModel_MembersInjector implements MembersInjector<DashboardViewModel> {
  /**
   * Unlike the other fields, this name has no Provider suffix, yet it still holds a Provider of
   * UserInfoProvider rather than a UserInfoProvider. injectMembers calls get() on it.
   */
  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<PDCManager> mPDCManagerProvider;

  private final Provider<LedgerManager> mLedgerManagerProvider;

  private final Provider<PartnerAppStateManager> mPartnerAppStateManagerProvider;

  public DashboardViewModel_MembersInjector(Provider<UserInfoProvider> userInfoProvider,
      Provider<PDCManager> mPDCManagerProvider, Provider<LedgerManager> mLedgerManagerProvider,
      Provider<PartnerAppStateManager> mPartnerAppStateManagerProvider) {
    this.userInfoProvider = userInfoProvider;
    this.mPDCManagerProvider = mPDCManagerProvider;
    this.mLedgerManagerProvider = mLedgerManagerProvider;
    this.mPartnerAppStateManagerProvider = mPartnerAppStateManagerProvider;
  }

  public static MembersInjector<DashboardViewModel> create(
      Provider<UserInfoProvider> userInfoProvider, Provider<PDCManager> mPDCManagerProvider,
      Provider<LedgerManager> mLedgerManagerProvider,
      Provider<PartnerAppStateManager> mPartnerAppStateManagerProvider) {
    return new DashboardViewModel_MembersInjector(userInfoProvider, mPDCManagerProvider, mLedgerManagerProvider, mPartnerAppStateManagerProvider);
  }

  @Override
  public void injectMembers(DashboardViewModel instance) {
    // Calling this on a view model built by DashboardViewModel_Factory.get() assigns all four
    // fields a second time, replacing the references that factory already set.
    injectUserInfoProvider(instance, userInfoProvider.get());
    injectMPDCManager(instance, mPDCManagerProvider.get());
    injectMLedgerManager(instance, mLedgerManagerProvider.get());
    injectMPartnerAppStateManager(instance, mPartnerAppStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardViewModel.userInfoProvider")
  public static void injectUserInfoProvider(DashboardViewModel instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardViewModel.mPDCManager")
  public static void injectMPDCManager(DashboardViewModel instance, PDCManager mPDCManager) {
    instance.mPDCManager = mPDCManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardViewModel.mLedgerManager")
  public static void injectMLedgerManager(DashboardViewModel instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.DashboardViewModel.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(DashboardViewModel instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    // The setters do plain assignment with no null check, so a null from a provider is stored in
    // the view model field as is.
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }
}
