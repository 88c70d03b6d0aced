/*
 * Derives a RenameItemState from a RenameItemViewModel: get pulls the view model from its provider
 * and hands it to the module's provideRenameItemState, whose return value becomes the state
 * binding. The scope metadata is Singleton, yet this factory itself caches nothing, so each get
 * call obtains a view model and runs the module method again. The static create builds the factory
 * for the wiring, and the static provideRenameItemState applies the module to a view model already
 * held.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameItemState;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.viewmodel.RenameItemViewModel;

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
public final class PrivateFolderUxProviderModule_ProvideRenameItemStateFactory implements Factory<RenameItemState> {
  private final PrivateFolderUxProviderModule module;

  // Each get draws a view model from here, so the state returned is tied to whichever view model
  // instance this provider yields.
  private final Provider<RenameItemViewModel> renameItemViewModelProvider;

  public PrivateFolderUxProviderModule_ProvideRenameItemStateFactory(
      PrivateFolderUxProviderModule module,
      Provider<RenameItemViewModel> renameItemViewModelProvider) {
    this.module = module;
    this.renameItemViewModelProvider = renameItemViewModelProvider;
  }

  @Override
  public RenameItemState get() {
    return provideRenameItemState(module, renameItemViewModelProvider.get());
  }

  public static PrivateFolderUxProviderModule_ProvideRenameItemStateFactory create(
      PrivateFolderUxProviderModule module,
      Provider<RenameItemViewModel> renameItemViewModelProvider) {
    return new PrivateFolderUxProviderModule_ProvideRenameItemStateFactory(module, renameItemViewModelProvider);
  }

  public static RenameItemState provideRenameItemState(PrivateFolderUxProviderModule instance,
      RenameItemViewModel renameItemViewModel) {
    // checkNotNullFromProvides rejects a null state with a NullPointerException, so consumers of
    // RenameItemState never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideRenameItemState(renameItemViewModel));
  }
}
