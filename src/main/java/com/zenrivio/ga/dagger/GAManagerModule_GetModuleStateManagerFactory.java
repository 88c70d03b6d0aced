/*
 * Supplies ModuleStateManager by delegating to GAManagerModule.getModuleStateManager. The module
 * instance and providers for EncryptedPreferencesSettings and AppStateManager are stored at
 * construction. Each get resolves both providers and passes their values, with the module, to the
 * static getModuleStateManager. That static method can also be called directly with ready-made
 * arguments, and it applies the same null check either way.
 */
package com.zenrivio.ga.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.ga.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class GAManagerModule_GetModuleStateManagerFactory implements Factory<ModuleStateManager> {
  private final GAManagerModule gaManagerModule;

  private final Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public GAManagerModule_GetModuleStateManagerFactory(GAManagerModule gaManagerModule,
      Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.gaManagerModule = gaManagerModule;
    this.encryptedPreferencesSettingsProvider = encryptedPreferencesSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ModuleStateManager get() {
    // Both dependencies are resolved before the module method runs, the encrypted preferences
    // first and the app state manager second.
    return getModuleStateManager(gaManagerModule, encryptedPreferencesSettingsProvider.get(), appStateManagerProvider.get());
  }

  public static GAManagerModule_GetModuleStateManagerFactory create(
      GAManagerModule gaManagerModule,
      Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new GAManagerModule_GetModuleStateManagerFactory(gaManagerModule, encryptedPreferencesSettingsProvider, appStateManagerProvider);
  }

  public static ModuleStateManager getModuleStateManager(GAManagerModule gaManagerModule,
      EncryptedPreferencesSettings encryptedPreferencesSettings, AppStateManager appStateManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // neither get nor this method ever hands out null.
    return Preconditions.checkNotNullFromProvides(gaManagerModule.getModuleStateManager(encryptedPreferencesSettings, appStateManager));
  }
}
