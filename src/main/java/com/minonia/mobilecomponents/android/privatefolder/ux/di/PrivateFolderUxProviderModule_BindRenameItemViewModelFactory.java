/*
 * Binds RenameItemViewModel to the ViewModel type: each get() fetches a rename view model from its
 * provider, feeds it to the held module's bindRenameItemViewModel, and returns the null-checked
 * result.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.privatefolder.ux.rename.viewmodel.RenameItemViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUxProviderModule_BindRenameItemViewModelFactory implements Factory<ViewModel> {
  private final PrivateFolderUxProviderModule module;

  private final Provider<RenameItemViewModel> renameItemViewModelProvider;

  public PrivateFolderUxProviderModule_BindRenameItemViewModelFactory(
      PrivateFolderUxProviderModule module,
      Provider<RenameItemViewModel> renameItemViewModelProvider) {
    this.module = module;
    this.renameItemViewModelProvider = renameItemViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // No instance is kept, so repeated calls run the provider and the module method each time.
    return bindRenameItemViewModel(module, renameItemViewModelProvider.get());
  }

  public static PrivateFolderUxProviderModule_BindRenameItemViewModelFactory create(
      PrivateFolderUxProviderModule module,
      Provider<RenameItemViewModel> renameItemViewModelProvider) {
    return new PrivateFolderUxProviderModule_BindRenameItemViewModelFactory(module, renameItemViewModelProvider);
  }

  public static ViewModel bindRenameItemViewModel(PrivateFolderUxProviderModule instance,
      RenameItemViewModel renameItemViewModel) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a rename binding never yields null.
    return Preconditions.checkNotNullFromProvides(instance.bindRenameItemViewModel(renameItemViewModel));
  }
}
