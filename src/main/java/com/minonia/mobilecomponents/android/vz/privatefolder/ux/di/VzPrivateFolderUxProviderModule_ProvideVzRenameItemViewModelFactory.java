/*
 * Builds the rename-item view model through a module method and hands it out typed as the plain
 * ViewModel base class. get() asks the provider for a VzRenameItemViewModel, passes it to the
 * module's provideVzRenameItemViewModel, and null-checks what comes back, so a null from the
 * module fails during injection and not later in the UI.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.viewmodel.VzRenameItemViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideVzRenameItemViewModelFactory implements Factory<ViewModel> {
  /**
   * The module is held by reference and its provide method runs on every get(), so any state it
   * keeps is seen by every call.
   */
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<VzRenameItemViewModel> vzRenameItemViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideVzRenameItemViewModelFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<VzRenameItemViewModel> vzRenameItemViewModelProvider) {
    this.module = module;
    this.vzRenameItemViewModelProvider = vzRenameItemViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // The view model is resolved from its provider on each call, so whether callers see one
    // instance or several is decided by that provider's binding, not by this class.
    return provideVzRenameItemViewModel(module, vzRenameItemViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideVzRenameItemViewModelFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<VzRenameItemViewModel> vzRenameItemViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideVzRenameItemViewModelFactory(module, vzRenameItemViewModelProvider);
  }

  public static ViewModel provideVzRenameItemViewModel(VzPrivateFolderUxProviderModule instance,
      VzRenameItemViewModel vzRenameItemViewModel) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // because the ViewModel binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideVzRenameItemViewModel(vzRenameItemViewModel));
  }
}
