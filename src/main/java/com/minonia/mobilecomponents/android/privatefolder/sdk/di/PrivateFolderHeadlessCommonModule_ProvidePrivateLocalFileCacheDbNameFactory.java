/*
 * Supplies the module's String for the private local file cache database name on demand. Each
 * get() call goes to the module, and a null result is rejected.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvidePrivateLocalFileCacheDbNameFactory implements Factory<String> {
  /**
   * Module whose providing method supplies the value. get() calls it again each time, so nothing
   * is cached here.
   */
  private final PrivateFolderHeadlessCommonModule module;

  public PrivateFolderHeadlessCommonModule_ProvidePrivateLocalFileCacheDbNameFactory(
      PrivateFolderHeadlessCommonModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePrivateLocalFileCacheDbName(module);
  }

  public static PrivateFolderHeadlessCommonModule_ProvidePrivateLocalFileCacheDbNameFactory create(
      PrivateFolderHeadlessCommonModule module) {
    return new PrivateFolderHeadlessCommonModule_ProvidePrivateLocalFileCacheDbNameFactory(module);
  }

  public static String providePrivateLocalFileCacheDbName(
      PrivateFolderHeadlessCommonModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never see a null name.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateLocalFileCacheDbName());
  }
}
