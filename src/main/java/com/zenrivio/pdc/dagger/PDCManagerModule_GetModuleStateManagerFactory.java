/*
 * Supplies a ModuleStateManager to a Dagger graph from the Application and an
 * EncryptedPreferencesSettings. get reads both providers each time and forwards their values, with
 * the stored module, to the static helper. The helper delegates to
 * PDCManagerModule.getModuleStateManager and fails on a null result. The settings type it consumes
 * is the one produced by the encrypted-preferences factory in this package.
 */
package com.zenrivio.pdc.dagger;

import android.app.Application;

import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.pdc.impl.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PDCManagerModule_GetModuleStateManagerFactory implements Factory<ModuleStateManager> {
  private final PDCManagerModule module;

  private final Provider<Application> applicationProvider;

  // Resolved on every get call; repeated calls reuse the same settings only if the binding is
  // scoped.
  private final Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider;

  public PDCManagerModule_GetModuleStateManagerFactory(PDCManagerModule module,
      Provider<Application> applicationProvider,
      Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.encryptedPreferencesSettingsProvider = encryptedPreferencesSettingsProvider;
  }

  @Override
  public ModuleStateManager get() {
    // The application provider is read first, then the settings provider, matching argument order.
    return getModuleStateManager(module, applicationProvider.get(), encryptedPreferencesSettingsProvider.get());
  }

  public static PDCManagerModule_GetModuleStateManagerFactory create(PDCManagerModule module,
      Provider<Application> applicationProvider,
      Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider) {
    return new PDCManagerModule_GetModuleStateManagerFactory(module, applicationProvider, encryptedPreferencesSettingsProvider);
  }

  public static ModuleStateManager getModuleStateManager(PDCManagerModule instance,
      Application application, EncryptedPreferencesSettings encryptedPreferencesSettings) {
    // A null from the module method throws a NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.getModuleStateManager(application, encryptedPreferencesSettings));
  }
}
