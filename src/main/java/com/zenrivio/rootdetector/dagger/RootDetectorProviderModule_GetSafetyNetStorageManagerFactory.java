/*
 * Supplies a SafetyNetStorageManager that RootDetectorProviderModule builds from the Application
 * alone. get() fetches the Application from its provider and calls the static
 * getSafetyNetStorageManager, which throws rather than returning null.
 */
package com.zenrivio.rootdetector.dagger;

import android.app.Application;

import com.zenrivio.rootdetector.fw.storage.SafetyNetStorageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RootDetectorProviderModule_GetSafetyNetStorageManagerFactory implements Factory<SafetyNetStorageManager> {
  private final RootDetectorProviderModule rootDetectorProviderModule;

  private final Provider<Application> applicationProvider;

  public RootDetectorProviderModule_GetSafetyNetStorageManagerFactory(
      RootDetectorProviderModule rootDetectorProviderModule,
      Provider<Application> applicationProvider) {
    this.rootDetectorProviderModule = rootDetectorProviderModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SafetyNetStorageManager get() {
    // The Application is fetched anew on each get(). Whether the same manager comes back each time
    // depends on the module method, not on this class.
    return getSafetyNetStorageManager(rootDetectorProviderModule, applicationProvider.get());
  }

  /**
   * create() is a static alias for the constructor and adds no checks.
   */
  public static RootDetectorProviderModule_GetSafetyNetStorageManagerFactory create(
      RootDetectorProviderModule rootDetectorProviderModule,
      Provider<Application> applicationProvider) {
    return new RootDetectorProviderModule_GetSafetyNetStorageManagerFactory(rootDetectorProviderModule, applicationProvider);
  }

  public static SafetyNetStorageManager getSafetyNetStorageManager(
      RootDetectorProviderModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getSafetyNetStorageManager(application));
  }
}
