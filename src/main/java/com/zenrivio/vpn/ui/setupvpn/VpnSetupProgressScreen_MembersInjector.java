/*
 * Sets the view-model factory, the app local state manager and the app state manager on a
 * VpnSetupProgressScreen. Each field has its own provider and its own static setter, and
 * injectMembers connects them by fetching each value once per call. It is the only setup-screen
 * injector here that injects both state managers. The screen has to be injected before it reads
 * these fields.
 */
package com.zenrivio.vpn.ui.setupvpn;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnSetupProgressScreen_MembersInjector implements MembersInjector<VpnSetupProgressScreen> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VpnSetupProgressScreen_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<VpnSetupProgressScreen> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VpnSetupProgressScreen_MembersInjector(viewModelFactoryProvider, appLocalStateManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(VpnSetupProgressScreen instance) {
    // Order is factory, local state manager, then app state manager. If the local state manager
    // provider throws, the factory is set but the app state manager is not.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSetupProgressScreen.viewModelFactory")
  public static void injectViewModelFactory(VpnSetupProgressScreen instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The two state-manager fields have distinct types and names, and each annotation records
   * exactly which one its setter writes.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSetupProgressScreen.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(VpnSetupProgressScreen instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  /**
   * The last step of injectMembers. It assigns directly, so a null screen throws a
   * NullPointerException and a null value is stored as is.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSetupProgressScreen.mAppStateManager")
  public static void injectMAppStateManager(VpnSetupProgressScreen instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
