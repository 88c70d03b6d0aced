/*
 * Builds the encrypted preferences settings object by asking the security module for it, using an
 * application, a string and a storage encryptor. Each get() call pulls those three inputs fresh
 * from their providers and passes them to the static helper. The helper calls the module method
 * and rejects a null result. Whether callers share one instance depends on the providers and
 * component that wrap this factory, not on this class.
 */
package com.android.fw.dagger;

import android.app.Application;

import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.android.storage.StorageEncryptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SecurityModule_GetEncryptedPreferencesSettingsFactory implements Factory<EncryptedPreferencesSettings> {
  private final SecurityModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<String> stringProvider;

  private final Provider<StorageEncryptor> encryptorProvider;

  public SecurityModule_GetEncryptedPreferencesSettingsFactory(SecurityModule module,
      Provider<Application> applicationProvider, Provider<String> stringProvider,
      Provider<StorageEncryptor> encryptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.stringProvider = stringProvider;
    this.encryptorProvider = encryptorProvider;
  }

  @Override
  public EncryptedPreferencesSettings get() {
    // The three providers are resolved in argument order on every call, so any side effects in
    // them happen once per get().
    return getEncryptedPreferencesSettings(module, applicationProvider.get(), stringProvider.get(), encryptorProvider.get());
  }

  public static SecurityModule_GetEncryptedPreferencesSettingsFactory create(
      SecurityModule module, Provider<Application> applicationProvider,
      Provider<String> stringProvider, Provider<StorageEncryptor> encryptorProvider) {
    return new SecurityModule_GetEncryptedPreferencesSettingsFactory(module, applicationProvider, stringProvider, encryptorProvider);
  }

  /**
   * Static so a component can call the module method directly without building a factory instance.
   */
  public static EncryptedPreferencesSettings getEncryptedPreferencesSettings(SecurityModule instance,
      Application application, String s, StorageEncryptor storageEncryptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null settings object.
    return Preconditions.checkNotNullFromProvides(instance.getEncryptedPreferencesSettings(application, s, storageEncryptor));
  }
}
