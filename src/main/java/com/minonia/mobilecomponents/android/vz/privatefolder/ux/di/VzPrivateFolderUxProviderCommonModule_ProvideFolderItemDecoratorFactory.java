/*
 * Supplies FolderItemDecorator by passing a VzFileItemDecoratorComposable to the module's
 * provideFolderItemDecorator. The binding is marked singleton, but get itself builds a new result
 * on each call. A single shared instance therefore depends on the component wrapping this factory
 * in a caching provider.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemDecorator;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.VzFileItemDecoratorComposable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderCommonModule_ProvideFolderItemDecoratorFactory implements Factory<FolderItemDecorator> {
  private final VzPrivateFolderUxProviderCommonModule module;

  /**
   * Resolved lazily inside get, so constructing the factory does not create the decorator
   * composable.
   */
  private final Provider<VzFileItemDecoratorComposable> fileItemDecoratorProvider;

  public VzPrivateFolderUxProviderCommonModule_ProvideFolderItemDecoratorFactory(
      VzPrivateFolderUxProviderCommonModule module,
      Provider<VzFileItemDecoratorComposable> fileItemDecoratorProvider) {
    this.module = module;
    this.fileItemDecoratorProvider = fileItemDecoratorProvider;
  }

  @Override
  public FolderItemDecorator get() {
    // Each call goes through the static helper, so the same null check applies here and to direct
    // callers.
    return provideFolderItemDecorator(module, fileItemDecoratorProvider.get());
  }

  public static VzPrivateFolderUxProviderCommonModule_ProvideFolderItemDecoratorFactory create(
      VzPrivateFolderUxProviderCommonModule module,
      Provider<VzFileItemDecoratorComposable> fileItemDecoratorProvider) {
    return new VzPrivateFolderUxProviderCommonModule_ProvideFolderItemDecoratorFactory(module, fileItemDecoratorProvider);
  }

  public static FolderItemDecorator provideFolderItemDecorator(
      VzPrivateFolderUxProviderCommonModule instance,
      VzFileItemDecoratorComposable fileItemDecorator) {
    // Rejects a null from the module with a NullPointerException, because a provides method may
    // not return null for a non-nullable binding.
    return Preconditions.checkNotNullFromProvides(instance.provideFolderItemDecorator(fileItemDecorator));
  }
}
