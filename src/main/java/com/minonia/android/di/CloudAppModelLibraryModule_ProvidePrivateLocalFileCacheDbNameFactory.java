/*
 * Supplies a String binding marked with a Named qualifier, taken entirely from the module's
 * providePrivateLocalFileCacheDbName. It has no provider dependencies: get() calls the module
 * method directly, and a null result throws a NullPointerException.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvidePrivateLocalFileCacheDbNameFactory implements Factory<String> {
  private final CloudAppModelLibraryModule module;

  public CloudAppModelLibraryModule_ProvidePrivateLocalFileCacheDbNameFactory(
      CloudAppModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePrivateLocalFileCacheDbName(module);
  }

  public static CloudAppModelLibraryModule_ProvidePrivateLocalFileCacheDbNameFactory create(
      CloudAppModelLibraryModule module) {
    return new CloudAppModelLibraryModule_ProvidePrivateLocalFileCacheDbNameFactory(module);
  }

  public static String providePrivateLocalFileCacheDbName(CloudAppModelLibraryModule module) {
    return Preconditions.checkNotNullFromProvides(module.providePrivateLocalFileCacheDbName());
  }
}
