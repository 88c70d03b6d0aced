/*
 * Fills the injectable fields of a VpnSetup object after it has been created. injectMembers reads
 * a ViewModelProvider.Factory and an AppStateManager from their providers and hands each to a
 * static setter that writes the field directly. Callers can also use the static setters alone with
 * ready values. Because the setters assign the fields from outside the class, those fields must
 * stay visible within this package.
 */
package com.zenrivio.vpn.ui.setupvpn;

import androidx.lifecycle.ViewModelProvider;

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
public final class VpnSetup_MembersInjector implements MembersInjector<VpnSetup> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VpnSetup_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<VpnSetup> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VpnSetup_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(VpnSetup instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSetup.viewModelFactory")
  public static void injectViewModelFactory(VpnSetup instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSetup.mAppStateManager")
  public static void injectMAppStateManager(VpnSetup instance, AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
