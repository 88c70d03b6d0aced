/*
 * Provides SncConfigRequest by handing a CloudAppSncConfigRequest from its provider to
 * CloudAppModelLibraryModule.provideSncConfigRequest. The module's result is returned after a null
 * check.
 */
package com.minonia.android.di;

import com.minonia.android.snc.CloudAppSncConfigRequest;
import com.minonia.android.snc.SncConfigRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded only as metadata, and get() does no caching of its own.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSncConfigRequestFactory implements Factory<SncConfigRequest> {
  private final CloudAppModelLibraryModule module;

  /**
   * The provider is not called at construction. The request object is only obtained when get()
   * runs.
   */
  private final Provider<CloudAppSncConfigRequest> cloudAppSncConfigRequestProvider;

  public CloudAppModelLibraryModule_ProvideSncConfigRequestFactory(
      CloudAppModelLibraryModule module, Provider<CloudAppSncConfigRequest> cloudAppSncConfigRequestProvider) {
    this.module = module;
    this.cloudAppSncConfigRequestProvider = cloudAppSncConfigRequestProvider;
  }

  @Override
  public SncConfigRequest get() {
    // The dependency is resolved before the module method is called, and both steps run again on
    // every get().
    return provideSncConfigRequest(module, cloudAppSncConfigRequestProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSncConfigRequestFactory create(
      CloudAppModelLibraryModule module, Provider<CloudAppSncConfigRequest> cloudAppSncConfigRequestProvider) {
    return new CloudAppModelLibraryModule_ProvideSncConfigRequestFactory(module, cloudAppSncConfigRequestProvider);
  }

  public static SncConfigRequest provideSncConfigRequest(CloudAppModelLibraryModule instance,
      CloudAppSncConfigRequest cloudAppSncConfigRequest) {
    // If the module method returns null, a NullPointerException is thrown here and null is never
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSncConfigRequest(cloudAppSncConfigRequest));
  }
}
