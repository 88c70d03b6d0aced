/*
 * Supplies a ModuleStateManager to Dagger by calling
 * ModuleStateManagerModule.getModuleStateManager with EncryptedPreferencesSettings and the Android
 * Application. Both dependencies come from providers that are resolved on each get() call,
 * settings first and then the application. The static helper rejects a null result from the
 * module.
 */
package com.android.mcafee.ngm.msging.storage.dagger;

import android.app.Application;

import com.android.mcafee.ngm.msging.storage.ModuleStateManager;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ModuleStateManagerModule_GetModuleStateManagerFactory implements Factory<ModuleStateManager> {
  private final ModuleStateManagerModule module;

  /**
   * Resolved in get() together with applicationProvider, not in the constructor.
   */
  private final Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider;

  private final Provider<Application> applicationProvider;

  public ModuleStateManagerModule_GetModuleStateManagerFactory(ModuleStateManagerModule module,
      Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.encryptedPreferencesSettingsProvider = encryptedPreferencesSettingsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ModuleStateManager get() {
    // The arguments follow the module method's parameter order: settings, then application.
    return getModuleStateManager(module, encryptedPreferencesSettingsProvider.get(), applicationProvider.get());
  }

  public static ModuleStateManagerModule_GetModuleStateManagerFactory create(
      ModuleStateManagerModule module,
      Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider,
      Provider<Application> applicationProvider) {
    return new ModuleStateManagerModule_GetModuleStateManagerFactory(module, encryptedPreferencesSettingsProvider, applicationProvider);
  }

  public static ModuleStateManager getModuleStateManager(ModuleStateManagerModule instance,
      EncryptedPreferencesSettings encryptedPreferencesSettings, Application application) {
    // checkNotNullFromProvides throws if the module returns null, so this binding never injects a
    // null ModuleStateManager.
    return Preconditions.checkNotNullFromProvides(instance.getModuleStateManager(encryptedPreferencesSettings, application));
  }
}
