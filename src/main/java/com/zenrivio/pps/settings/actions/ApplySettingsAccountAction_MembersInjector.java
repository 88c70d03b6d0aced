/*
 * A Dagger members injector that sets the mSettingsManager field of an ApplySettingsAccountAction
 * from a SettingsManager provider. injectMembers resolves the provider and delegates to the static
 * setter, which can also be called on its own.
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
public final class ApplySettingsAccountAction_MembersInjector implements MembersInjector<ApplySettingsAccountAction> {
  // The provider is stored unresolved, so the SettingsManager is looked up only when members are
  // injected.
  private final Provider<SettingsManager> settingsManagerProvider;

  public ApplySettingsAccountAction_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<ApplySettingsAccountAction> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new ApplySettingsAccountAction_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(ApplySettingsAccountAction instance) {
    // The provider is queried each time this runs, so injecting twice can assign a different
    // instance if the binding is not shared.
    injectMSettingsManager(instance, settingsManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pps.settings.actions.ApplySettingsAccountAction.mSettingsManager")
  public static void injectMSettingsManager(ApplySettingsAccountAction instance,
      SettingsManager mSettingsManager) {
    // The field is written directly, so it must not be private.
    instance.mSettingsManager = mSettingsManager;
  }
}
