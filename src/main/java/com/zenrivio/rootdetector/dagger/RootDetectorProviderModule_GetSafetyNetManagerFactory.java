/*
 * Assembles a SafetyNetManager from three inputs: the Application, a SafetyNetExternalStorage and
 * a SafetyNetStorageManager. Each input is taken from its own provider at every get() call. The
 * values go, in that order, to the static getSafetyNetManager, which calls
 * RootDetectorProviderModule.getSafetyNetManager and rejects a null result.
 */
package com.zenrivio.rootdetector.dagger;

import android.app.Application;

import com.zenrivio.rootdetector.fw.SafetyNetManager;
import com.zenrivio.rootdetector.fw.providers.SafetyNetExternalStorage;
import com.zenrivio.rootdetector.fw.storage.SafetyNetStorageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RootDetectorProviderModule_GetSafetyNetManagerFactory implements Factory<SafetyNetManager> {
  private final RootDetectorProviderModule rootDetectorProviderModule;

  private final Provider<Application> applicationProvider;

  private final Provider<SafetyNetExternalStorage> safetyNetExternalStorageProvider;

  private final Provider<SafetyNetStorageManager> safetyNetStorageManagerProvider;

  /**
   * Each provider has a distinct type, so a swapped argument is caught at compile time.
   */
  public RootDetectorProviderModule_GetSafetyNetManagerFactory(
      RootDetectorProviderModule rootDetectorProviderModule,
      Provider<Application> applicationProvider,
      Provider<SafetyNetExternalStorage> safetyNetExternalStorageProvider,
      Provider<SafetyNetStorageManager> safetyNetStorageManagerProvider) {
    this.rootDetectorProviderModule = rootDetectorProviderModule;
    this.applicationProvider = applicationProvider;
    this.safetyNetExternalStorageProvider = safetyNetExternalStorageProvider;
    this.safetyNetStorageManagerProvider = safetyNetStorageManagerProvider;
  }

  @Override
  public SafetyNetManager get() {
    // The providers are queried left to right: application, external storage, then storage
    // manager. A provider that throws stops the call before the module method runs.
    return getSafetyNetManager(rootDetectorProviderModule, applicationProvider.get(), safetyNetExternalStorageProvider.get(), safetyNetStorageManagerProvider.get());
  }

  public static RootDetectorProviderModule_GetSafetyNetManagerFactory create(
      RootDetectorProviderModule rootDetectorProviderModule,
      Provider<Application> applicationProvider,
      Provider<SafetyNetExternalStorage> safetyNetExternalStorageProvider,
      Provider<SafetyNetStorageManager> safetyNetStorageManagerProvider) {
    return new RootDetectorProviderModule_GetSafetyNetManagerFactory(rootDetectorProviderModule, applicationProvider, safetyNetExternalStorageProvider, safetyNetStorageManagerProvider);
  }

  public static SafetyNetManager getSafetyNetManager(
      RootDetectorProviderModule instance, Application application,
      SafetyNetExternalStorage externalStorage, SafetyNetStorageManager storageManager) {
    // Because of checkNotNullFromProvides, get() either returns a non-null manager or throws.
    return Preconditions.checkNotNullFromProvides(instance.getSafetyNetManager(application, externalStorage, storageManager));
  }
}
