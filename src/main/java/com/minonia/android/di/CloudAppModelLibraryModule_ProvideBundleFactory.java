/*
 * Supplies an Android Bundle by calling CloudAppModelLibraryModule.provideBundle with no
 * arguments; the factory has no dependencies, only the module, and rejects a null result.
 */
package com.minonia.android.di;

import android.os.Bundle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: every get() calls provideBundle again, so any sharing of the Bundle is up to the
 * module method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideBundleFactory implements Factory<Bundle> {
  private final CloudAppModelLibraryModule module;

  public CloudAppModelLibraryModule_ProvideBundleFactory(CloudAppModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    return provideBundle(module);
  }

  public static CloudAppModelLibraryModule_ProvideBundleFactory create(
      CloudAppModelLibraryModule module) {
    return new CloudAppModelLibraryModule_ProvideBundleFactory(module);
  }

  public static Bundle provideBundle(CloudAppModelLibraryModule instance) {
    // A null Bundle from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideBundle());
  }
}
