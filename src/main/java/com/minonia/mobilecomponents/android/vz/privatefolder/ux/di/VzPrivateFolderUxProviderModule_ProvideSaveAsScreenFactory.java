/*
 * Exposes a SaveAsScreenViewModel under the base ViewModel type: get() takes an instance from its
 * provider and returns what the module's provideSaveAsScreen makes of it, after checking that it
 * is not null.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.viewmodel.SaveAsScreenViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope and qualifier metadata make this an unscoped, unqualified ViewModel binding, so
 * repeated get() calls each run the provider and the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideSaveAsScreenFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<SaveAsScreenViewModel> saveAsScreenViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideSaveAsScreenFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<SaveAsScreenViewModel> saveAsScreenViewModelProvider) {
    this.module = module;
    this.saveAsScreenViewModelProvider = saveAsScreenViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return provideSaveAsScreen(module, saveAsScreenViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideSaveAsScreenFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<SaveAsScreenViewModel> saveAsScreenViewModelProvider) {
    // Both arguments are stored without being called, so no view model exists until get() runs.
    return new VzPrivateFolderUxProviderModule_ProvideSaveAsScreenFactory(module, saveAsScreenViewModelProvider);
  }

  public static ViewModel provideSaveAsScreen(VzPrivateFolderUxProviderModule module,
      SaveAsScreenViewModel saveAsScreenViewModel) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSaveAsScreen(saveAsScreenViewModel));
  }
}
