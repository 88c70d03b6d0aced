/*
 * Supplies a ModuleStateManager to the Dagger graph by handing an EncryptedPreferencesSettings
 * from its provider to the module's getModuleStateManager. get() reads the settings provider
 * afresh on every call and keeps no result, so this factory itself holds no instance between
 * calls.
 */
package com.zenrivio.vsm.storage.dagger;

import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.vsm.storage.ModuleStateManager;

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

  public ModuleStateManagerModule_GetModuleStateManagerFactory(ModuleStateManagerModule module,
      Provider<EncryptedPreferencesSettings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ModuleStateManager get() {
    return getModuleStateManager(module, settingsProvider.get());
  }

  public static ModuleStateManagerModule_GetModuleStateManagerFactory create(
      ModuleStateManagerModule module,
      Provider<EncryptedPreferencesSettings> settingsProvider) {
    return new ModuleStateManagerModule_GetModuleStateManagerFactory(module, settingsProvider);
  }

  public static ModuleStateManager getModuleStateManager(ModuleStateManagerModule instance,
      EncryptedPreferencesSettings settings) {
    // A null return from the module becomes a NullPointerException here rather than being passed
    // on to callers.
    return Preconditions.checkNotNullFromProvides(instance.getModuleStateManager(settings));
  }
}
