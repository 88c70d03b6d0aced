/*
 * Fills six fields of a TrustedWifiListFragment through Dagger member injection. Two are
 * AppStateManager fields, mStateManager and appStateManager; the others are a
 * ViewModelProvider.Factory, an AppLocalStateManager, a FeatureManager and PermissionUtils. The
 * injector keeps one provider per field, and injectMembers pulls one value from each and hands it
 * to a static inject method that assigns the field directly. The two AppStateManager fields are
 * fed by separate providers and separate get calls, so whether they end up holding the same object
 * depends on how the binding is scoped.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TrustedWifiListFragment_MembersInjector implements MembersInjector<TrustedWifiListFragment> {
  /**
   * Feeds mStateManager; appStateManagerProvider below has the same type but feeds
   * appStateManager.
   */
  private final Provider<AppStateManager> stateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * The first and last parameters are both Provider<AppStateManager>, so swapping them still
   * compiles but crosses the two fields. Callers must keep this order, which create repeats
   * exactly.
   */
  public TrustedWifiListFragment_MembersInjector(
      Provider<AppStateManager> stateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<TrustedWifiListFragment> create(
      Provider<AppStateManager> stateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new TrustedWifiListFragment_MembersInjector(stateManagerProvider, viewModelFactoryProvider, appLocalStateManagerProvider, featureManagerProvider, permissionUtilsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(TrustedWifiListFragment instance) {
    injectMStateManager(instance, stateManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectPermissionUtils(instance, permissionUtilsProvider.get());
    // This get is separate from the one for mStateManager, so mStateManager and appStateManager
    // share one object only if the binding returns the same AppStateManager on every call.
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment.mStateManager")
  public static void injectMStateManager(TrustedWifiListFragment instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment.viewModelFactory")
  public static void injectViewModelFactory(TrustedWifiListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(TrustedWifiListFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment.mFeatureManager")
  public static void injectMFeatureManager(TrustedWifiListFragment instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment.permissionUtils")
  public static void injectPermissionUtils(TrustedWifiListFragment instance,
      PermissionUtils permissionUtils) {
    instance.permissionUtils = permissionUtils;
  }

  /**
   * Writes appStateManager, not mStateManager; the two fields are set by different methods even
   * though both take the same type.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment.appStateManager")
  public static void injectAppStateManager(TrustedWifiListFragment instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
