/*
 * Provides VzPrivateFolderSettingsViewModel under the ViewModel type. On get() it fetches the
 * settings view model from a Provider. It returns what the module's
 * provideVzPrivateFolderSettingsViewModel gives back, rejecting null.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.viewmodel.VzPrivateFolderSettingsViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderSettingsViewModelFactory implements Factory<ViewModel> {
  /**
   * Shared by every get() call, so the same module object handles each request.
   */
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<VzPrivateFolderSettingsViewModel> vzPrivateFolderSettingsViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderSettingsViewModelFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderSettingsViewModel> vzPrivateFolderSettingsViewModelProvider) {
    this.module = module;
    // Stored without being called, so construction has no effect on the provider.
    this.vzPrivateFolderSettingsViewModelProvider = vzPrivateFolderSettingsViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // Both steps run on every call, and nothing here caches the returned ViewModel.
    return provideVzPrivateFolderSettingsViewModel(module, vzPrivateFolderSettingsViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderSettingsViewModelFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderSettingsViewModel> vzPrivateFolderSettingsViewModelProvider) {
    // Equivalent to the public constructor, offered as a static factory method.
    return new VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderSettingsViewModelFactory(module, vzPrivateFolderSettingsViewModelProvider);
  }

  public static ViewModel provideVzPrivateFolderSettingsViewModel(VzPrivateFolderUxProviderModule instance,
      VzPrivateFolderSettingsViewModel vzPrivateFolderSettingsViewModel) {
    // Throws a NullPointerException rather than return null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideVzPrivateFolderSettingsViewModel(vzPrivateFolderSettingsViewModel));
  }
}
