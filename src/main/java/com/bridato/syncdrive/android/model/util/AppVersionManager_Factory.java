/*
 * Builds AppVersionManager from a preference manager and a package name helper, both held as
 * providers. get() resolves both and calls newInstance every time, so this factory makes a new
 * instance per call. The singleton scope named in its annotation is not applied here and must be
 * kept by whatever wraps the factory.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.PackageNameHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppVersionManager_Factory implements Factory<AppVersionManager> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  public AppVersionManager_Factory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public AppVersionManager get() {
    // Resolves preferenceManager before packageNameHelper, which matches the constructor argument
    // order.
    return newInstance(preferenceManagerProvider.get(), packageNameHelperProvider.get());
  }

  public static AppVersionManager_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    return new AppVersionManager_Factory(preferenceManagerProvider, packageNameHelperProvider);
  }

  public static AppVersionManager newInstance(PreferenceManager preferenceManager,
      PackageNameHelper packageNameHelper) {
    return new AppVersionManager(preferenceManager, packageNameHelper);
  }
}
