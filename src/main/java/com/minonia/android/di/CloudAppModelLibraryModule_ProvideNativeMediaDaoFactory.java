/*
 * Builds the NativeMediaDao binding by feeding a CloudAppNativeMediaDao from its provider into the
 * module's provideNativeMediaDao. The factory stores only the module and that provider. Each get()
 * repeats the whole chain of provider lookup, module call and non-null check, so the result's
 * lifetime depends on the provider and on whatever wraps this factory.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.thumbnails.CloudAppNativeMediaDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideNativeMediaDaoFactory implements Factory<NativeMediaDao> {
  private final CloudAppModelLibraryModule module;

  /**
   * Read lazily inside get() rather than at construction, so building the factory does not create
   * the dependency.
   */
  private final Provider<CloudAppNativeMediaDao> cloudAppNativeMediaDaoProvider;

  public CloudAppModelLibraryModule_ProvideNativeMediaDaoFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppNativeMediaDao> cloudAppNativeMediaDaoProvider) {
    this.module = module;
    this.cloudAppNativeMediaDaoProvider = cloudAppNativeMediaDaoProvider;
  }

  @Override
  public NativeMediaDao get() {
    return provideNativeMediaDao(module, cloudAppNativeMediaDaoProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideNativeMediaDaoFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppNativeMediaDao> cloudAppNativeMediaDaoProvider) {
    return new CloudAppModelLibraryModule_ProvideNativeMediaDaoFactory(module, cloudAppNativeMediaDaoProvider);
  }

  /**
   * A null return from the module method becomes a NullPointerException here, before any caller
   * sees the value.
   */
  public static NativeMediaDao provideNativeMediaDao(CloudAppModelLibraryModule module,
      CloudAppNativeMediaDao cloudAppNativeMediaDao) {
    return Preconditions.checkNotNullFromProvides(module.provideNativeMediaDao(cloudAppNativeMediaDao));
  }
}
