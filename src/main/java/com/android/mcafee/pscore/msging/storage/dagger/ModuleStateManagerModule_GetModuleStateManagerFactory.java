/*
 * Supplies ModuleStateManager objects to Dagger by calling the module's getModuleStateManager with
 * an EncryptedPreferencesSettings and the Application. Each get() takes both values from their
 * providers at that moment and passes them to the static helper. The helper calls the module and
 * rejects a null result.
 */
package com.android.mcafee.pscore.msging.storage.dagger;

import android.app.Application;

import com.android.mcafee.pscore.msging.storage.ModuleStateManager;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;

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
  // The module's getModuleStateManager does the actual construction, and the same module object
  // serves every get() call.
  private final ModuleStateManagerModule module;

  private final Provider<EncryptedPreferencesSettings> settingsProvider;

  private final Provider<Application> applicationProvider;

  public ModuleStateManagerModule_GetModuleStateManagerFactory(ModuleStateManagerModule module,
      Provider<EncryptedPreferencesSettings> settingsProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ModuleStateManager get() {
    return getModuleStateManager(module, settingsProvider.get(), applicationProvider.get());
  }

  public static ModuleStateManagerModule_GetModuleStateManagerFactory create(
      ModuleStateManagerModule module, Provider<EncryptedPreferencesSettings> settingsProvider,
      Provider<Application> applicationProvider) {
    return new ModuleStateManagerModule_GetModuleStateManagerFactory(module, settingsProvider, applicationProvider);
  }

  // Static entry point that works without a factory instance. checkNotNullFromProvides throws
  // NullPointerException if the module returns null, so a null never reaches an injection site.
  public static ModuleStateManager getModuleStateManager(ModuleStateManagerModule instance,
      EncryptedPreferencesSettings settings, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getModuleStateManager(settings, application));
  }
}
