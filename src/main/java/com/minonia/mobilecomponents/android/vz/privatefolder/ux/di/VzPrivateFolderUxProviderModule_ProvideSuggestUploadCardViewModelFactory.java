/*
 * Exposes a SuggestUploadCardViewModel as a plain ViewModel: each get() pulls an instance from its
 * provider, passes it to the module's provideSuggestUploadCardViewModel, and returns the result
 * once it is confirmed non-null.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.viewmodel.SuggestUploadCardViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so this class gives no single-instance guarantee, and each get() reaches
 * the provider afresh.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideSuggestUploadCardViewModelFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * This is typed to the concrete card view model, while the factory's own output is the base
   * ViewModel type, so injection sites asking for ViewModel can receive it.
   */
  private final Provider<SuggestUploadCardViewModel> suggestUploadCardViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideSuggestUploadCardViewModelFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<SuggestUploadCardViewModel> suggestUploadCardViewModelProvider) {
    this.module = module;
    this.suggestUploadCardViewModelProvider = suggestUploadCardViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return provideSuggestUploadCardViewModel(module, suggestUploadCardViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideSuggestUploadCardViewModelFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<SuggestUploadCardViewModel> suggestUploadCardViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideSuggestUploadCardViewModelFactory(module, suggestUploadCardViewModelProvider);
  }

  public static ViewModel provideSuggestUploadCardViewModel(VzPrivateFolderUxProviderModule module,
      SuggestUploadCardViewModel suggestUploadCardViewModel) {
    // The null check turns a null from the module into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSuggestUploadCardViewModel(suggestUploadCardViewModel));
  }
}
