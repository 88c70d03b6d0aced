/*
 * Fills the two injected fields of a VpnSettingsFragment. One provider is kept per field, and
 * injectMembers takes a value from each and passes it to the matching static setter. An injector
 * is built through create or the constructor, then injectMembers is called on each fragment before
 * the fragment reads either field, which stays null until then.
 */
package com.zenrivio.vpn.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnSettingsFragment_MembersInjector implements MembersInjector<VpnSettingsFragment> {
  /**
   * Asked once per injectMembers call, never at construction, so the injector can be built before
   * any factory exists.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public VpnSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<VpnSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new VpnSettingsFragment_MembersInjector(viewModelFactoryProvider, appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(VpnSettingsFragment instance) {
    // Order is fixed: the view-model factory is set first, then the state manager. If the second
    // provider throws, the fragment is left with only its factory set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  /**
   * Can be called alone to set just this field. The field cannot be private, because it is
   * assigned directly from this package. A null instance fails with a NullPointerException at the
   * assignment.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnSettingsFragment.viewModelFactory")
  public static void injectViewModelFactory(VpnSettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores whatever value it is given, null included; nothing here checks it.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnSettingsFragment.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(VpnSettingsFragment instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
