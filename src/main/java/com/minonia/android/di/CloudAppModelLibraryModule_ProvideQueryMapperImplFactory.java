/*
 * Uses the same CloudAppQueryMapperImpl input as the QueryMapper factory, but hands the module's
 * result back as the concrete QueryMapperImpl type rather than the interface. Each get() fetches
 * the input from the provider and then calls provideQueryMapperImpl. The class keeps nothing
 * between calls, so the Singleton scope it records has to be applied by its holder.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapperImpl;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;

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
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideQueryMapperImplFactory implements Factory<QueryMapperImpl> {
  private final CloudAppModelLibraryModule module;

  // Queried lazily, once per get() call, never during construction.
  private final Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider;

  public CloudAppModelLibraryModule_ProvideQueryMapperImplFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider) {
    this.module = module;
    this.cloudAppQueryMapperProvider = cloudAppQueryMapperProvider;
  }

  @Override
  public QueryMapperImpl get() {
    // Every call repeats both steps: a fresh provider lookup, then the module method. Nothing is
    // cached between calls.
    return provideQueryMapperImpl(module, cloudAppQueryMapperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideQueryMapperImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider) {
    return new CloudAppModelLibraryModule_ProvideQueryMapperImplFactory(module, cloudAppQueryMapperProvider);
  }

  // Shared by get() and by callers that have the dependency in hand. A null from the module raises
  // an exception at this point.
  public static QueryMapperImpl provideQueryMapperImpl(CloudAppModelLibraryModule module,
      CloudAppQueryMapperImpl cloudAppQueryMapper) {
    return Preconditions.checkNotNullFromProvides(module.provideQueryMapperImpl(cloudAppQueryMapper));
  }
}
