/*
 * Supplies FolderItemGridLayoutCardModel objects by calling the module's no-argument provide
 * method, so the module instance alone decides how the model is built. Unlike the other module
 * factories here, it holds no provider. With no scope, every get calls the module method again.
 */
package com.minonia.mobilecomponents.android.common.ux.di;

import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemGridLayoutCardModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonUxLibraryModule_ProvideFolderItemGridLayoutCardModel$common_ux_releaseFactory implements Factory<FolderItemGridLayoutCardModel> {
  private final CommonUxLibraryModule module;

  public CommonUxLibraryModule_ProvideFolderItemGridLayoutCardModel$common_ux_releaseFactory(
      CommonUxLibraryModule module) {
    this.module = module;
  }

  @Override
  public FolderItemGridLayoutCardModel get() {
    return provideFolderItemGridLayoutCardModel$common_ux_release(module);
  }

  public static CommonUxLibraryModule_ProvideFolderItemGridLayoutCardModel$common_ux_releaseFactory create(
      CommonUxLibraryModule module) {
    return new CommonUxLibraryModule_ProvideFolderItemGridLayoutCardModel$common_ux_releaseFactory(module);
  }

  public static FolderItemGridLayoutCardModel provideFolderItemGridLayoutCardModel$common_ux_release(
      CommonUxLibraryModule instance) {
    // A null return from the module method throws NullPointerException instead of being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideFolderItemGridLayoutCardModel$common_ux_release());
  }
}
