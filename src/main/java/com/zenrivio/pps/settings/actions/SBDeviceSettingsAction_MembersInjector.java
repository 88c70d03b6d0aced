/*
 * A Dagger members injector that supplies SBDeviceSettingsAction with its SettingsManager.
 * injectMembers pulls a value from the provider and hands it to the static setter, which writes
 * the mSettingsManager field.
 */
package com.zenrivio.pps.settings.actions;

import com.zenrivio.pps.settings.SettingsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SBDeviceSettingsAction_MembersInjector implements MembersInjector<SBDeviceSettingsAction> {
  // The SettingsManager is not resolved when this injector is built; it is resolved only when
  // injectMembers runs.
  private final Provider<SettingsManager> settingsManagerProvider;

  public SBDeviceSettingsAction_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SBDeviceSettingsAction> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new SBDeviceSettingsAction_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(SBDeviceSettingsAction instance) {
    // Each injection queries the provider afresh; any sharing of instances comes from the
    // provider's binding.
    injectMSettingsManager(instance, settingsManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pps.settings.actions.SBDeviceSettingsAction.mSettingsManager")
  public static void injectMSettingsManager(SBDeviceSettingsAction instance,
      SettingsManager mSettingsManager) {
    // This is a direct field write, so mSettingsManager must not be private.
    instance.mSettingsManager = mSettingsManager;
  }
}
