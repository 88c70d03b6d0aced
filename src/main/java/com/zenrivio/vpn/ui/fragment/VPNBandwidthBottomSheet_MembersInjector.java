/*
 * Fills three fields of a VPNBandwidthBottomSheet (CommonPhoneUtils, UserInfoProvider and
 * AppStateManager) from providers passed in at construction. injectMembers asks each provider once
 * per call and passes the value to a static setter for that field, always in that order. Each
 * setter writes one field and names it in InjectedFieldSignature, so it can also be called on its
 * own to set just that field.
 */
package com.zenrivio.vpn.ui.fragment;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNBandwidthBottomSheet_MembersInjector implements MembersInjector<VPNBandwidthBottomSheet> {
  // Providers are stored rather than values, so each injectMembers call can receive new instances.
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VPNBandwidthBottomSheet_MembersInjector(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<VPNBandwidthBottomSheet> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VPNBandwidthBottomSheet_MembersInjector(commonPhoneUtilsProvider, userInfoProviderProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(VPNBandwidthBottomSheet instance) {
    // The fields are assigned directly, so they cannot be private, and the sheet should not use
    // them before this call returns.
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VPNBandwidthBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(VPNBandwidthBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    // There is no null check; a null from the provider is stored as it is.
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VPNBandwidthBottomSheet.userInfoProvider")
  public static void injectUserInfoProvider(VPNBandwidthBottomSheet instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VPNBandwidthBottomSheet.appStateManager")
  public static void injectAppStateManager(VPNBandwidthBottomSheet instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
