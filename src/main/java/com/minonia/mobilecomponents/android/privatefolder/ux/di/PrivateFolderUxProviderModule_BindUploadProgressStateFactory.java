/*
 * Produces the UploadProgressState binding from an UploadProgressViewModel by passing a provider's
 * value through the held module's bindUploadProgressState method. Unlike the view-model bindings,
 * the return type is UploadProgressState rather than ViewModel, and the class records the
 * javax.inject.Singleton scope.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState;
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.viewmodel.UploadProgressViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope is recorded as metadata only. get() below keeps no instance, so this class alone does
 * not enforce a single UploadProgressState.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUxProviderModule_BindUploadProgressStateFactory implements Factory<UploadProgressState> {
  private final PrivateFolderUxProviderModule module;

  private final Provider<UploadProgressViewModel> uploadProgressViewModelProvider;

  public PrivateFolderUxProviderModule_BindUploadProgressStateFactory(
      PrivateFolderUxProviderModule module,
      Provider<UploadProgressViewModel> uploadProgressViewModelProvider) {
    this.module = module;
    this.uploadProgressViewModelProvider = uploadProgressViewModelProvider;
  }

  @Override
  public UploadProgressState get() {
    return bindUploadProgressState(module, uploadProgressViewModelProvider.get());
  }

  public static PrivateFolderUxProviderModule_BindUploadProgressStateFactory create(
      PrivateFolderUxProviderModule module,
      Provider<UploadProgressViewModel> uploadProgressViewModelProvider) {
    return new PrivateFolderUxProviderModule_BindUploadProgressStateFactory(module, uploadProgressViewModelProvider);
  }

  public static UploadProgressState bindUploadProgressState(PrivateFolderUxProviderModule instance,
      UploadProgressViewModel uploadProgressViewModel) {
    // A null return from the module method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.bindUploadProgressState(uploadProgressViewModel));
  }
}
