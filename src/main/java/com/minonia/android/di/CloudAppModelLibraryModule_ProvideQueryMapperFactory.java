/*
 * Supplies a QueryMapper by pulling a CloudAppQueryMapperImpl from a provider and handing it to
 * the module's provideQueryMapper, so callers see only the interface type. The class holds no
 * built mapper. The Singleton scope recorded on it is not enforced here, so any reuse must come
 * from whatever holds this factory.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapperImpl;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;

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
public final class CloudAppModelLibraryModule_ProvideQueryMapperFactory implements Factory<QueryMapper> {
  private final CloudAppModelLibraryModule module;

  // Nothing is requested from this provider until get() runs, and it is asked again on every call.
  private final Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider;

  public CloudAppModelLibraryModule_ProvideQueryMapperFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider) {
    this.module = module;
    this.cloudAppQueryMapperProvider = cloudAppQueryMapperProvider;
  }

  @Override
  public QueryMapper get() {
    // The provider is resolved before the module runs, so a failure in building the mapper stops
    // the call before the module is reached.
    return provideQueryMapper(module, cloudAppQueryMapperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideQueryMapperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppQueryMapperImpl> cloudAppQueryMapperProvider) {
    return new CloudAppModelLibraryModule_ProvideQueryMapperFactory(module, cloudAppQueryMapperProvider);
  }

  // Lets code that already holds a CloudAppQueryMapperImpl call the module directly without a
  // Provider. If the module returns null, an exception is thrown instead of passing the null on.
  public static QueryMapper provideQueryMapper(CloudAppModelLibraryModule module,
      CloudAppQueryMapperImpl cloudAppQueryMapper) {
    return Preconditions.checkNotNullFromProvides(module.provideQueryMapper(cloudAppQueryMapper));
  }
}
