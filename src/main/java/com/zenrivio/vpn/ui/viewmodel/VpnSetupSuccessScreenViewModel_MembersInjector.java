/*
 * Performs field injection on an existing VpnSetupSuccessScreenViewModel, writing a FeatureManager
 * into mFeatureManager and an AppStateManager into mAppStateManager. injectMembers pulls one value
 * from each stored provider and routes it through the static setters. The factory also calls those
 * setters directly with its own providers.
 */
package com.zenrivio.vpn.ui.viewmodel;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnSetupSuccessScreenViewModel_MembersInjector implements MembersInjector<VpnSetupSuccessScreenViewModel> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VpnSetupSuccessScreenViewModel_MembersInjector(
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<VpnSetupSuccessScreenViewModel> create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VpnSetupSuccessScreenViewModel_MembersInjector(featureManagerProvider, appStateManagerProvider);
  }

  // The feature manager is set first and the app state manager second. Each setter overwrites
  // whatever the field held, so calling this again replaces both values.
  @Override
  public void injectMembers(VpnSetupSuccessScreenViewModel instance) {
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  // This assigns the field directly, so the target field cannot be private to the view model
  // class, and a null argument is stored as is.
  @InjectedFieldSignature("com.zenrivio.vpn.ui.viewmodel.VpnSetupSuccessScreenViewModel.mFeatureManager")
  public static void injectMFeatureManager(VpnSetupSuccessScreenViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.viewmodel.VpnSetupSuccessScreenViewModel.mAppStateManager")
  public static void injectMAppStateManager(VpnSetupSuccessScreenViewModel instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
