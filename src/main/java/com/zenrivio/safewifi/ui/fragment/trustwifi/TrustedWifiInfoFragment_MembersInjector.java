/*
 * Fills three fields of a TrustedWifiInfoFragment through Dagger member injection:
 * AppStateManager, AppLocalStateManager and PermissionUtils. The constructor or create stores one
 * provider for each. injectMembers draws one value from every provider and passes it to the
 * matching static inject method, and each of those writes its field directly, so the fields must
 * stay visible within this package. Until injectMembers or the static methods run, the fragment's
 * fields keep whatever they held before.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TrustedWifiInfoFragment_MembersInjector implements MembersInjector<TrustedWifiInfoFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  /**
   * All three providers have different element types, so swapping two arguments is caught at
   * compile time.
   */
  public TrustedWifiInfoFragment_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<TrustedWifiInfoFragment> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new TrustedWifiInfoFragment_MembersInjector(appStateManagerProvider, appLocalStateManagerProvider, permissionUtilsProvider);
  }

  @Override
  public void injectMembers(TrustedWifiInfoFragment instance) {
    injectMStateManager(instance, appStateManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiInfoFragment.mStateManager")
  public static void injectMStateManager(TrustedWifiInfoFragment instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiInfoFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(TrustedWifiInfoFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  /**
   * The annotation names the exact target field, tying this static setter to permissionUtils for
   * Dagger's own tooling.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiInfoFragment.permissionUtils")
  public static void injectPermissionUtils(TrustedWifiInfoFragment instance,
      PermissionUtils permissionUtils) {
    instance.permissionUtils = permissionUtils;
  }
}
