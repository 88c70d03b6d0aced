/*
 * Supplies PrivateFolderAllContentItemViewFactory for injection from three providers. On get(),
 * the folder item view model factory and the font family are resolved at once. The provider of
 * PrivateFolderItemModel.Factory is handed over unresolved, so the built object can ask that
 * provider for item model factories whenever it needs them.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view;

import androidx.compose.ui.text.font.FontFamily;

import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded as metadata here. get() itself still builds a new object on
 * each call, and keeping a single instance is left to whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderAllContentItemViewFactory_Factory implements Factory<PrivateFolderAllContentItemViewFactory> {
  private final Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider;

  private final Provider<FontFamily> fontFamilyProvider;

  private final Provider<PrivateFolderItemModel.Factory> privateFolderItemModelFactoryProvider;

  public PrivateFolderAllContentItemViewFactory_Factory(
      Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider,
      Provider<FontFamily> fontFamilyProvider,
      Provider<PrivateFolderItemModel.Factory> privateFolderItemModelFactoryProvider) {
    this.folderItemViewModelFactoryProvider = folderItemViewModelFactoryProvider;
    this.fontFamilyProvider = fontFamilyProvider;
    this.privateFolderItemModelFactoryProvider = privateFolderItemModelFactoryProvider;
  }

  @Override
  public PrivateFolderAllContentItemViewFactory get() {
    // privateFolderItemModelFactoryProvider is passed without calling get(), which defers its
    // resolution. Calling get() here would fix one factory at construction time and would not
    // match the constructor's Provider parameter type.
    return newInstance(folderItemViewModelFactoryProvider.get(), fontFamilyProvider.get(), privateFolderItemModelFactoryProvider);
  }

  public static PrivateFolderAllContentItemViewFactory_Factory create(
      Provider<FolderItemViewModel.Factory> folderItemViewModelFactoryProvider,
      Provider<FontFamily> fontFamilyProvider,
      Provider<PrivateFolderItemModel.Factory> privateFolderItemModelFactoryProvider) {
    return new PrivateFolderAllContentItemViewFactory_Factory(folderItemViewModelFactoryProvider, fontFamilyProvider, privateFolderItemModelFactoryProvider);
  }

  public static PrivateFolderAllContentItemViewFactory newInstance(
      FolderItemViewModel.Factory folderItemViewModelFactory, FontFamily fontFamily,
      Provider<PrivateFolderItemModel.Factory> privateFolderItemModelFactoryProvider) {
    return new PrivateFolderAllContentItemViewFactory(folderItemViewModelFactory, fontFamily, privateFolderItemModelFactoryProvider);
  }
}
