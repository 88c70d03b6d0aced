/*
 * Produces the EncryptedPreferencesSettings binding from the Application and a StorageEncryptor.
 * get fetches both on each call and passes them, with the stored module, to the static helper. The
 * helper invokes the module method and rejects a null result. The ModuleStateManager factory in
 * this package takes this settings type as its second input.
 */
package com.zenrivio.pdc.dagger;

import android.app.Application;

import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.android.storage.StorageEncryptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PDCManagerModule_GetPdcEncryptedPreferencesSettingsFactory implements Factory<EncryptedPreferencesSettings> {
  private final PDCManagerModule module;

  private final Provider<Application> applicationProvider;

  // Resolved on every get call, alongside the application provider.
  private final Provider<StorageEncryptor> storageEncryptorProvider;

  public PDCManagerModule_GetPdcEncryptedPreferencesSettingsFactory(PDCManagerModule module,
      Provider<Application> applicationProvider,
      Provider<StorageEncryptor> storageEncryptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.storageEncryptorProvider = storageEncryptorProvider;
  }

  @Override
  public EncryptedPreferencesSettings get() {
    // The application is obtained before the encryptor, matching argument order.
    return getPdcEncryptedPreferencesSettings(module, applicationProvider.get(), storageEncryptorProvider.get());
  }

  public static PDCManagerModule_GetPdcEncryptedPreferencesSettingsFactory create(
      PDCManagerModule module, Provider<Application> applicationProvider,
      Provider<StorageEncryptor> storageEncryptorProvider) {
    return new PDCManagerModule_GetPdcEncryptedPreferencesSettingsFactory(module, applicationProvider, storageEncryptorProvider);
  }

  public static EncryptedPreferencesSettings getPdcEncryptedPreferencesSettings(
      PDCManagerModule instance, Application application, StorageEncryptor storageEncryptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.getPdcEncryptedPreferencesSettings(application, storageEncryptor));
  }
}
