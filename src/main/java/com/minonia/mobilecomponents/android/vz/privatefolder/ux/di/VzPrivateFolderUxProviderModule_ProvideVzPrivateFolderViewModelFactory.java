/*
 * Feeds VzPrivateFolderViewModel into the ViewModel binding. It routes a provider-supplied
 * instance through the module's provideVzPrivateFolderViewModel and null-checks what comes back.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderViewModelFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * Asked once per get() call; whether it returns a new object each time depends on how the
   * provider was built.
   */
  private final Provider<VzPrivateFolderViewModel> vzPrivateFolderViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderViewModelFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderViewModel> vzPrivateFolderViewModelProvider) {
    this.module = module;
    this.vzPrivateFolderViewModelProvider = vzPrivateFolderViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // The provider result is passed straight in as the module method's argument, so an exception
    // from the provider surfaces here before the module is called.
    return provideVzPrivateFolderViewModel(module, vzPrivateFolderViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderViewModelFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderViewModel> vzPrivateFolderViewModelProvider) {
    // Builds the factory without touching either argument.
    return new VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderViewModelFactory(module, vzPrivateFolderViewModelProvider);
  }

  public static ViewModel provideVzPrivateFolderViewModel(VzPrivateFolderUxProviderModule instance,
      VzPrivateFolderViewModel vzPrivateFolderViewModel) {
    // A null from the module causes a NullPointerException instead of a null ViewModel.
    return Preconditions.checkNotNullFromProvides(instance.provideVzPrivateFolderViewModel(vzPrivateFolderViewModel));
  }
}
