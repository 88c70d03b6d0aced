/*
 * Builds a ModuleStateManager on request by passing encrypted preferences settings and an app
 * state manager to the given module. Both dependencies are held as providers and resolved only
 * when get() runs, so each call reads them afresh. The static helper does the same build without a
 * factory instance and rejects a null result.
 */
package com.zenrivio.ga.storage.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.ga.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModuleStateManagerModule_GetModuleStateManagerFactory implements Factory<ModuleStateManager> {
  private final ModuleStateManagerModule module;

  private final Provider<EncryptedPreferencesSettings> settingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ModuleStateManagerModule_GetModuleStateManagerFactory(ModuleStateManagerModule module,
      Provider<EncryptedPreferencesSettings> settingsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ModuleStateManager get() {
    // Java evaluates arguments left to right, so the settings provider is queried before the app
    // state manager provider on every call.
    return getModuleStateManager(module, settingsProvider.get(), appStateManagerProvider.get());
  }

  public static ModuleStateManagerModule_GetModuleStateManagerFactory create(
      ModuleStateManagerModule module,
      Provider<EncryptedPreferencesSettings> settingsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ModuleStateManagerModule_GetModuleStateManagerFactory(module, settingsProvider, appStateManagerProvider);
  }

  public static ModuleStateManager getModuleStateManager(ModuleStateManagerModule module,
      EncryptedPreferencesSettings settings, AppStateManager appStateManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // manager never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.getModuleStateManager(settings, appStateManager));
  }
}
