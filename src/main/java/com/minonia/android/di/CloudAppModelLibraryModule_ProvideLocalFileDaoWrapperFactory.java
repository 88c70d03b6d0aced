/*
 * Binds LocalFileDaoWrapper to CloudAppLocalFileDaoWrapper. It fetches the implementation from its
 * provider and returns what CloudAppModelLibraryModule.provideLocalFileDaoWrapper yields for it,
 * as long as that is not null. The Singleton scope is metadata only; this class holds no instance
 * and runs the provider and the module on each get().
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.CloudAppLocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideLocalFileDaoWrapperFactory implements Factory<LocalFileDaoWrapper> {
  private final CloudAppModelLibraryModule module;

  /**
   * Provider of the concrete wrapper; fixed at construction.
   */
  private final Provider<CloudAppLocalFileDaoWrapper> cloudAppLocalFileDaoWrapperProvider;

  public CloudAppModelLibraryModule_ProvideLocalFileDaoWrapperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalFileDaoWrapper> cloudAppLocalFileDaoWrapperProvider) {
    this.module = module;
    this.cloudAppLocalFileDaoWrapperProvider = cloudAppLocalFileDaoWrapperProvider;
  }

  @Override
  public LocalFileDaoWrapper get() {
    // The wrapper is obtained eagerly, before the module method is entered.
    return provideLocalFileDaoWrapper(module, cloudAppLocalFileDaoWrapperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideLocalFileDaoWrapperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalFileDaoWrapper> cloudAppLocalFileDaoWrapperProvider) {
    return new CloudAppModelLibraryModule_ProvideLocalFileDaoWrapperFactory(module, cloudAppLocalFileDaoWrapperProvider);
  }

  /**
   * Can be called without a factory instance; a null result from the module raises
   * NullPointerException.
   */
  public static LocalFileDaoWrapper provideLocalFileDaoWrapper(CloudAppModelLibraryModule instance,
      CloudAppLocalFileDaoWrapper cloudAppLocalFileDaoWrapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalFileDaoWrapper(cloudAppLocalFileDaoWrapper));
  }
}
