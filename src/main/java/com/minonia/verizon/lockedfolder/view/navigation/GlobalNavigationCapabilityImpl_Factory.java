/*
 * Supplies GlobalNavigationCapabilityImpl instances built from Android Resources drawn from a
 * provider. get() reads the provider on each call and hands the result to newInstance, so the
 * Resources are resolved when an instance is needed rather than when the factory is created.
 */
package com.minonia.verizon.lockedfolder.view.navigation;

import android.content.res.Resources;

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
    "rawtypes"
})
public final class GlobalNavigationCapabilityImpl_Factory implements Factory<GlobalNavigationCapabilityImpl> {
  private final Provider<Resources> resourcesProvider;

  public GlobalNavigationCapabilityImpl_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  // Returns a new object per call; the singleton marker above is metadata and no caching happens
  // in this class.
  @Override
  public GlobalNavigationCapabilityImpl get() {
    return newInstance(resourcesProvider.get());
  }

  public static GlobalNavigationCapabilityImpl_Factory create(
      Provider<Resources> resourcesProvider) {
    return new GlobalNavigationCapabilityImpl_Factory(resourcesProvider);
  }

  public static GlobalNavigationCapabilityImpl newInstance(Resources resources) {
    return new GlobalNavigationCapabilityImpl(resources);
  }
}
