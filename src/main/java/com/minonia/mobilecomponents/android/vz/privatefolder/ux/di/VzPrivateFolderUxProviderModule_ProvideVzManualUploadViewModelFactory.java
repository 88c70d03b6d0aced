/*
 * Exposes a VzManualUploadViewModel as a ViewModel binding. The factory holds the module and a
 * Provider. On each get() it fetches the view model and returns what the module method makes of
 * it, after a null check.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.VzManualUploadViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideVzManualUploadViewModelFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * Typed to the concrete view model class, while get() returns the broader ViewModel type
   * declared by Factory<ViewModel>.
   */
  private final Provider<VzManualUploadViewModel> manualUploadViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideVzManualUploadViewModelFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<VzManualUploadViewModel> manualUploadViewModelProvider) {
    this.module = module;
    this.manualUploadViewModelProvider = manualUploadViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // The provider is asked before the module method because the module method takes the
    // provider's result as its argument.
    return provideVzManualUploadViewModel(module, manualUploadViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideVzManualUploadViewModelFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<VzManualUploadViewModel> manualUploadViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideVzManualUploadViewModelFactory(module, manualUploadViewModelProvider);
  }

  public static ViewModel provideVzManualUploadViewModel(VzPrivateFolderUxProviderModule instance,
      VzManualUploadViewModel manualUploadViewModel) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVzManualUploadViewModel(manualUploadViewModel));
  }
}
