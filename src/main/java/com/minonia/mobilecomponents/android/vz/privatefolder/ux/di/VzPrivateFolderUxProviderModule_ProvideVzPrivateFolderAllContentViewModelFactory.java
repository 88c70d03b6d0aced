/*
 * Builds the ViewModel binding for VzPrivateFolderAllContentViewModel. The constructor stores a
 * module and a Provider. get() draws the concrete view model from that provider and passes it to
 * the module's provideVzPrivateFolderAllContentViewModel. The module's answer is null-checked and
 * returned as a ViewModel.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel.VzPrivateFolderAllContentViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentViewModelFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * Held as a Provider rather than an instance, so nothing is built when the factory is
   * constructed.
   */
  private final Provider<VzPrivateFolderAllContentViewModel> vzPrivateFolderAllContentViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentViewModelFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderAllContentViewModel> vzPrivateFolderAllContentViewModelProvider) {
    this.module = module;
    this.vzPrivateFolderAllContentViewModelProvider = vzPrivateFolderAllContentViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return provideVzPrivateFolderAllContentViewModel(module, vzPrivateFolderAllContentViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentViewModelFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderAllContentViewModel> vzPrivateFolderAllContentViewModelProvider) {
    // Gives the same result as calling the constructor directly and does no extra checks.
    return new VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentViewModelFactory(module, vzPrivateFolderAllContentViewModelProvider);
  }

  public static ViewModel provideVzPrivateFolderAllContentViewModel(
      VzPrivateFolderUxProviderModule instance,
      VzPrivateFolderAllContentViewModel vzPrivateFolderAllContentViewModel) {
    // Static, so the module call and its null check can be used with an instance obtained
    // elsewhere; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVzPrivateFolderAllContentViewModel(vzPrivateFolderAllContentViewModel));
  }
}
