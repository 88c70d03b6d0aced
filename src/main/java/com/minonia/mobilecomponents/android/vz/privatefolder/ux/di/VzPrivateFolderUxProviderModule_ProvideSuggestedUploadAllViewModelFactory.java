/*
 * Supplies a SuggestedUploadAllViewModel to Dagger under the general ViewModel type. It does this
 * by passing the instance from an injected Provider through the module's
 * provideSuggestedUploadAllViewModel method. Each get() asks the provider first, then hands the
 * result to the module method.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.viewmodel.SuggestedUploadAllViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideSuggestedUploadAllViewModelFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * Nothing is obtained from this provider until get() runs, and it is asked again on every call.
   */
  private final Provider<SuggestedUploadAllViewModel> suggestedUploadAllViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideSuggestedUploadAllViewModelFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<SuggestedUploadAllViewModel> suggestedUploadAllViewModelProvider) {
    this.module = module;
    this.suggestedUploadAllViewModelProvider = suggestedUploadAllViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // No result is kept in a field, so each call repeats both the provider lookup and the module
    // call.
    return provideSuggestedUploadAllViewModel(module, suggestedUploadAllViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideSuggestedUploadAllViewModelFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<SuggestedUploadAllViewModel> suggestedUploadAllViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideSuggestedUploadAllViewModelFactory(module, suggestedUploadAllViewModelProvider);
  }

  public static ViewModel provideSuggestedUploadAllViewModel(
      VzPrivateFolderUxProviderModule instance, SuggestedUploadAllViewModel suggestedUploadAllViewModel) {
    // Throws a NullPointerException if the module method returns null, so a null ViewModel never
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestedUploadAllViewModel(suggestedUploadAllViewModel));
  }
}
