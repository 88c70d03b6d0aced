/*
 * Turns a PrivateFolderSettingsViewModel into a ViewModel binding. get() asks the provider for the
 * settings view model, passes it to the held module's bindPrivateFolderSettingsViewModel, and
 * returns the result after a null check. The module reference and the provider are set once in the
 * constructor and never change.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.privatefolder.ux.settings.viewmodel.PrivateFolderSettingsViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUxProviderModule_BindPrivateFolderSettingsViewModelFactory implements Factory<ViewModel> {
  /**
   * The same module object is used for every get(), so any state the module keeps is shared across
   * calls.
   */
  private final PrivateFolderUxProviderModule module;

  private final Provider<PrivateFolderSettingsViewModel> privateFolderSettingsViewModelProvider;

  public PrivateFolderUxProviderModule_BindPrivateFolderSettingsViewModelFactory(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderSettingsViewModel> privateFolderSettingsViewModelProvider) {
    this.module = module;
    this.privateFolderSettingsViewModelProvider = privateFolderSettingsViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return bindPrivateFolderSettingsViewModel(module, privateFolderSettingsViewModelProvider.get());
  }

  public static PrivateFolderUxProviderModule_BindPrivateFolderSettingsViewModelFactory create(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderSettingsViewModel> privateFolderSettingsViewModelProvider) {
    return new PrivateFolderUxProviderModule_BindPrivateFolderSettingsViewModelFactory(module, privateFolderSettingsViewModelProvider);
  }

  public static ViewModel bindPrivateFolderSettingsViewModel(
      PrivateFolderUxProviderModule instance,
      PrivateFolderSettingsViewModel privateFolderSettingsViewModel) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.bindPrivateFolderSettingsViewModel(privateFolderSettingsViewModel));
  }
}
