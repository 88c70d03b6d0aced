/*
 * Exposes a CloudAppPreferencesEndPoint. It takes a CloudAppPreferencesEndPointImpl from the
 * provider, passes it to the module's provide method and returns the null-checked result.
 * Singleton appears only in the scope metadata. The factory itself retains nothing, so each get()
 * resolves the provider and calls the module once more.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class CloudAppModelLibraryModule_ProvideCloudAppPreferencesEndPointFactory implements Factory<CloudAppPreferencesEndPoint> {
  // Module whose provide method turns the impl into the endpoint interface; it is fixed for this
  // factory.
  private final CloudAppModelLibraryModule module;

  // Resolved on each get() call, immediately before the module call.
  private final Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppPreferencesEndPointFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    this.module = module;
    this.cloudAppPreferencesEndPointProvider = cloudAppPreferencesEndPointProvider;
  }

  @Override
  public CloudAppPreferencesEndPoint get() {
    // Fetches the implementation and routes it through the static helper, so the null check is
    // never skipped.
    return provideCloudAppPreferencesEndPoint(module, cloudAppPreferencesEndPointProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppPreferencesEndPointFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPreferencesEndPointImpl> cloudAppPreferencesEndPointProvider) {
    // Builds the factory from its two arguments without resolving anything.
    return new CloudAppModelLibraryModule_ProvideCloudAppPreferencesEndPointFactory(module, cloudAppPreferencesEndPointProvider);
  }

  public static CloudAppPreferencesEndPoint provideCloudAppPreferencesEndPoint(
      CloudAppModelLibraryModule instance, CloudAppPreferencesEndPointImpl cloudAppPreferencesEndPoint) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppPreferencesEndPoint(cloudAppPreferencesEndPoint));
  }
}
