/*
 * Supplies MultiSelectState objects by pulling a MultiSelectViewModel from a provider on each
 * get() and passing it to the module's provideMultiSelectState, with a null check on what the
 * module returns.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.viewmodel.MultiSelectViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This carries Singleton scope metadata, yet nothing here remembers a built state, so repeated
 * get() calls each run the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideMultiSelectStateFactory implements Factory<MultiSelectState> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<MultiSelectViewModel> multiSelectViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideMultiSelectStateFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<MultiSelectViewModel> multiSelectViewModelProvider) {
    this.module = module;
    this.multiSelectViewModelProvider = multiSelectViewModelProvider;
  }

  @Override
  public MultiSelectState get() {
    return provideMultiSelectState(module, multiSelectViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideMultiSelectStateFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<MultiSelectViewModel> multiSelectViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideMultiSelectStateFactory(module, multiSelectViewModelProvider);
  }

  /**
   * This is static so a caller that already holds a view model can build the state without a
   * factory instance. checkNotNullFromProvides throws a NullPointerException if the module returns
   * null, instead of letting null reach the injection site.
   */
  public static MultiSelectState provideMultiSelectState(VzPrivateFolderUxProviderModule module,
      MultiSelectViewModel viewModel) {
    return Preconditions.checkNotNullFromProvides(module.provideMultiSelectState(viewModel));
  }
}
