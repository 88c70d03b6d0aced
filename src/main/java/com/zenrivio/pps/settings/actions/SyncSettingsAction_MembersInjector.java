/*
 * A Dagger members injector that gives SyncSettingsAction its SettingsManager. injectMembers
 * resolves the provider and passes the result to the static setter, which assigns
 * mSettingsManager.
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
public final class SyncSettingsAction_MembersInjector implements MembersInjector<SyncSettingsAction> {
  // The provider is kept rather than a value, so lookup waits until injectMembers runs.
  private final Provider<SettingsManager> settingsManagerProvider;

  public SyncSettingsAction_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SyncSettingsAction> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new SyncSettingsAction_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(SyncSettingsAction instance) {
    // Each call asks the provider again, so no instance is cached here.
    injectMSettingsManager(instance, settingsManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pps.settings.actions.SyncSettingsAction.mSettingsManager")
  public static void injectMSettingsManager(SyncSettingsAction instance,
      SettingsManager mSettingsManager) {
    // The field is assigned directly, so it must not be private.
    instance.mSettingsManager = mSettingsManager;
  }
}
