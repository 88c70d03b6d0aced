/*
 * A Dagger members injector that fills the mSettingsManager field of a SaveSettingsAccountAction.
 * A provider supplies the SettingsManager, and the static setter performs the assignment for both
 * injectMembers and any direct caller.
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
public final class SaveSettingsAccountAction_MembersInjector implements MembersInjector<SaveSettingsAccountAction> {
  // The provider is held unresolved until injection.
  private final Provider<SettingsManager> settingsManagerProvider;

  public SaveSettingsAccountAction_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SaveSettingsAccountAction> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new SaveSettingsAccountAction_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(SaveSettingsAccountAction instance) {
    // The provider is queried each time this runs, so each injection can receive a separate
    // instance unless the binding is shared.
    injectMSettingsManager(instance, settingsManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pps.settings.actions.SaveSettingsAccountAction.mSettingsManager")
  public static void injectMSettingsManager(SaveSettingsAccountAction instance,
      SettingsManager mSettingsManager) {
    // The field is assigned directly, so it must not be private.
    instance.mSettingsManager = mSettingsManager;
  }
}
