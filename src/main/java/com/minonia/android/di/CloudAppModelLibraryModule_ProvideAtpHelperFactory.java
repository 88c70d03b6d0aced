/*
 * Supplies an AtpHelper by pulling a CloudAppAtpHelper from its provider and passing it to
 * CloudAppModelLibraryModule.provideAtpHelper, so callers asking for the AtpHelper type get
 * whatever that module method returns. Each get() resolves the dependency first, then calls the
 * module method, then rejects a null result.
 */
package com.minonia.android.di;

import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.authentication.atp.CloudAppAtpHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded only as metadata; get() itself keeps no cached instance and
 * calls the module every time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideAtpHelperFactory implements Factory<AtpHelper> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppAtpHelper> cloudAppAtpHelperProvider;

  public CloudAppModelLibraryModule_ProvideAtpHelperFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppAtpHelper> cloudAppAtpHelperProvider) {
    this.module = module;
    this.cloudAppAtpHelperProvider = cloudAppAtpHelperProvider;
  }

  @Override
  public AtpHelper get() {
    return provideAtpHelper(module, cloudAppAtpHelperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAtpHelperFactory create(
      CloudAppModelLibraryModule module, Provider<CloudAppAtpHelper> cloudAppAtpHelperProvider) {
    return new CloudAppModelLibraryModule_ProvideAtpHelperFactory(module, cloudAppAtpHelperProvider);
  }

  public static AtpHelper provideAtpHelper(CloudAppModelLibraryModule instance,
      CloudAppAtpHelper cloudAppAtpHelper) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAtpHelper(cloudAppAtpHelper));
  }
}
