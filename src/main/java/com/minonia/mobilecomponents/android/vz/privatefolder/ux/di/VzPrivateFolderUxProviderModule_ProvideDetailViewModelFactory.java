/*
 * Hands DetailViewModel to the module's provideDetailViewModel and returns the result typed as the
 * base ViewModel. The binding is unscoped, so each get obtains a detail view model from its
 * provider and calls the module anew.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.viewmodel.DetailViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideDetailViewModelFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * Read on every get call and never cached by this class.
   */
  private final Provider<DetailViewModel> detailViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideDetailViewModelFactory(
      VzPrivateFolderUxProviderModule module, Provider<DetailViewModel> detailViewModelProvider) {
    this.module = module;
    this.detailViewModelProvider = detailViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // Goes through the static helper, so direct callers and get share the same null check.
    return provideDetailViewModel(module, detailViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideDetailViewModelFactory create(
      VzPrivateFolderUxProviderModule module, Provider<DetailViewModel> detailViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideDetailViewModelFactory(module, detailViewModelProvider);
  }

  public static ViewModel provideDetailViewModel(VzPrivateFolderUxProviderModule instance,
      DetailViewModel detailViewModel) {
    // A null from the module raises a NullPointerException before it reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailViewModel(detailViewModel));
  }
}
