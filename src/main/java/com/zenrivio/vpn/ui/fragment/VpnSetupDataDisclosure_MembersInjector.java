/*
 * Fills three fields of a VpnSetupDataDisclosure (a ViewModelProvider.Factory, an AppStateManager
 * and a CommonPhoneUtils) from providers kept since construction. injectMembers calls get on each
 * provider once and passes each result to a static setter that assigns one field, in the order
 * factory, state manager, phone utilities. The constructor and create take the providers in that
 * same order, so arguments of the same generic type must not be swapped. The setters can also be
 * called alone to set a single field.
 */
package com.zenrivio.vpn.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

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
public final class VpnSetupDataDisclosure_MembersInjector implements MembersInjector<VpnSetupDataDisclosure> {
  // Providers are kept instead of values, so every injectMembers call fetches new values.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public VpnSetupDataDisclosure_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<VpnSetupDataDisclosure> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new VpnSetupDataDisclosure_MembersInjector(viewModelFactoryProvider, appStateManagerProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(VpnSetupDataDisclosure instance) {
    // The fields are written directly, so they must be visible within the package and are unset
    // until this method finishes.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VpnSetupDataDisclosure.viewModelFactory")
  public static void injectViewModelFactory(VpnSetupDataDisclosure instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A null factory is stored without complaint.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VpnSetupDataDisclosure.appStateManager")
  public static void injectAppStateManager(VpnSetupDataDisclosure instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VpnSetupDataDisclosure.commonPhoneUtils")
  public static void injectCommonPhoneUtils(VpnSetupDataDisclosure instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
