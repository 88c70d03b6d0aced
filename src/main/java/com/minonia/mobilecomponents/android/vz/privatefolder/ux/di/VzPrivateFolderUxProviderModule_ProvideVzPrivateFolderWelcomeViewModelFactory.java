/*
 * Produces the ViewModel binding for VzPrivateFolderWelcomeViewModel. The factory keeps the module
 * and a Provider. Each get() fetches the welcome view model, passes it to
 * provideVzPrivateFolderWelcomeViewModel on the module and returns the null-checked result.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel.VzPrivateFolderWelcomeViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderWelcomeViewModelFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<VzPrivateFolderWelcomeViewModel> vzPrivateFolderWelcomeViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderWelcomeViewModelFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderWelcomeViewModel> vzPrivateFolderWelcomeViewModelProvider) {
    this.module = module;
    this.vzPrivateFolderWelcomeViewModelProvider = vzPrivateFolderWelcomeViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // The result is typed as ViewModel, so callers that need the welcome view model's own members
    // must cast it.
    return provideVzPrivateFolderWelcomeViewModel(module, vzPrivateFolderWelcomeViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderWelcomeViewModelFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderWelcomeViewModel> vzPrivateFolderWelcomeViewModelProvider) {
    // Wraps the constructor and does no validation on either argument.
    return new VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderWelcomeViewModelFactory(module, vzPrivateFolderWelcomeViewModelProvider);
  }

  public static ViewModel provideVzPrivateFolderWelcomeViewModel(
      VzPrivateFolderUxProviderModule instance,
      VzPrivateFolderWelcomeViewModel vzPrivateFolderWelcomeViewModel) {
    // A static helper that can be used without a factory instance; it throws a
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVzPrivateFolderWelcomeViewModel(vzPrivateFolderWelcomeViewModel));
  }
}
