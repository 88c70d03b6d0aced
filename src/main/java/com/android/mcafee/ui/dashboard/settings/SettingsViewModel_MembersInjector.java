/*
 * Fills the two injected fields of a SettingsViewModel, its PartnerAppStateManager and its config
 * provider, after the object already exists. The two providers are held from construction but only
 * read when injectMembers runs, which pulls one value from each and hands it to the matching
 * static setter; the setters can also be called directly with hand-picked values.
 */
package com.android.mcafee.ui.dashboard.settings;

import com.zenrivio.verizon.foundation.providers.VZConfigProvider;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<VZConfigProvider> vzConfigProviderProvider;

  public SettingsViewModel_MembersInjector(
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZConfigProvider> vzConfigProviderProvider) {
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.vzConfigProviderProvider = vzConfigProviderProvider;
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZConfigProvider> vzConfigProviderProvider) {
    return new SettingsViewModel_MembersInjector(partnerAppStateManagerProvider, vzConfigProviderProvider);
  }

  @Override
  public void injectMembers(SettingsViewModel instance) {
    // The partner state manager is set before the config provider is requested, so if the second
    // provider throws, the instance is left with only the first field filled.
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectVzConfigProvider(instance, vzConfigProviderProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.SettingsViewModel.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(SettingsViewModel instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    // Plain assignment from this package needs the target field to be non-private.
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.SettingsViewModel.vzConfigProvider")
  public static void injectVzConfigProvider(SettingsViewModel instance,
      VZConfigProvider vzConfigProvider) {
    instance.vzConfigProvider = vzConfigProvider;
  }
}
