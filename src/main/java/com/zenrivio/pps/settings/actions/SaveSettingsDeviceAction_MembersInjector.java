/*
 * A Dagger members injector for SaveSettingsDeviceAction. On injection it resolves a
 * SettingsManager from its provider and stores it in the action's mSettingsManager field through
 * the static setter.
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
public final class SaveSettingsDeviceAction_MembersInjector implements MembersInjector<SaveSettingsDeviceAction> {
  // The provider is stored so that the SettingsManager is fetched only at injection time.
  private final Provider<SettingsManager> settingsManagerProvider;

  public SaveSettingsDeviceAction_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SaveSettingsDeviceAction> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new SaveSettingsDeviceAction_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(SaveSettingsDeviceAction instance) {
    // The provider is queried again on every call; this injector keeps no value of its own.
    injectMSettingsManager(instance, settingsManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pps.settings.actions.SaveSettingsDeviceAction.mSettingsManager")
  public static void injectMSettingsManager(SaveSettingsDeviceAction instance,
      SettingsManager mSettingsManager) {
    // This writes the field directly, so mSettingsManager must not be private.
    instance.mSettingsManager = mSettingsManager;
  }
}
