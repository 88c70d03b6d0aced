/*
 * A Dagger members injector that fills two fields of a VZApplyMemberSettingAction: a
 * SettingsManager and an AppStateManager, each from its own provider. injectMembers sets
 * mSettingsManager first and mAppStateManager second, each through its own static setter. Either
 * setter can also be called alone.
 */
package com.zenrivio.pps.settings.actions;

import com.android.mcafee.storage.AppStateManager;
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
public final class VZApplyMemberSettingAction_MembersInjector implements MembersInjector<VZApplyMemberSettingAction> {
  // Both providers are stored unresolved, so neither dependency is looked up until injection.
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public VZApplyMemberSettingAction_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<VZApplyMemberSettingAction> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new VZApplyMemberSettingAction_MembersInjector(settingsManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(VZApplyMemberSettingAction instance) {
    // If the SettingsManager provider throws, the AppStateManager line is never reached and that
    // field stays unset.
    injectMSettingsManager(instance, settingsManagerProvider.get());
    // The second provider is queried only after the first field has been written.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pps.settings.actions.VZApplyMemberSettingAction.mSettingsManager")
  public static void injectMSettingsManager(VZApplyMemberSettingAction instance,
      SettingsManager mSettingsManager) {
    // This is a direct field write, so mSettingsManager must not be private.
    instance.mSettingsManager = mSettingsManager;
  }

  @InjectedFieldSignature("com.zenrivio.pps.settings.actions.VZApplyMemberSettingAction.mAppStateManager")
  public static void injectMAppStateManager(VZApplyMemberSettingAction instance,
      AppStateManager mAppStateManager) {
    // Like the setter above, this is a direct write, so mAppStateManager must not be private.
    instance.mAppStateManager = mAppStateManager;
  }
}
