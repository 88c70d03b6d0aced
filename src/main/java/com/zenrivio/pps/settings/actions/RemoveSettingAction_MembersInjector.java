/*
 * A Dagger members injector for RemoveSettingAction. It takes a SettingsManager from its provider
 * and writes it into the action's mSettingsManager field through the static setter, which other
 * injection code can reuse.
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
public final class RemoveSettingAction_MembersInjector implements MembersInjector<RemoveSettingAction> {
  // The provider is kept rather than a value, so resolution happens at injection time.
  private final Provider<SettingsManager> settingsManagerProvider;

  public RemoveSettingAction_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<RemoveSettingAction> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new RemoveSettingAction_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(RemoveSettingAction instance) {
    // Each injection calls the provider again, so no value is held between calls.
    injectMSettingsManager(instance, settingsManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pps.settings.actions.RemoveSettingAction.mSettingsManager")
  public static void injectMSettingsManager(RemoveSettingAction instance,
      SettingsManager mSettingsManager) {
    // The field is assigned directly, so mSettingsManager must not be private.
    instance.mSettingsManager = mSettingsManager;
  }
}
