/*
 * Maps PrivateFolderEmptyStateViewModel to the general ViewModel type. Each get() asks its
 * provider for the empty-state view model, hands it to the held module's
 * bindPrivateFolderEmptyContentStateViewModel, and returns whatever that method gives back.
 * create() and the constructor only store the two references; no work happens until get() is
 * called.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.privatefolder.ux.content.emptystate.viewmodel.PrivateFolderEmptyStateViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUxProviderModule_BindPrivateFolderEmptyContentStateViewModelFactory implements Factory<ViewModel> {
  private final PrivateFolderUxProviderModule module;

  /**
   * The type here is PrivateFolderEmptyStateViewModel even though the binding and module method
   * say EmptyContentState. The names differ, but this type has to match the module method's
   * parameter type for the call below to compile.
   */
  private final Provider<PrivateFolderEmptyStateViewModel> privateFolderEmptyStateViewModelProvider;

  public PrivateFolderUxProviderModule_BindPrivateFolderEmptyContentStateViewModelFactory(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderEmptyStateViewModel> privateFolderEmptyStateViewModelProvider) {
    this.module = module;
    this.privateFolderEmptyStateViewModelProvider = privateFolderEmptyStateViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return bindPrivateFolderEmptyContentStateViewModel(module, privateFolderEmptyStateViewModelProvider.get());
  }

  public static PrivateFolderUxProviderModule_BindPrivateFolderEmptyContentStateViewModelFactory create(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderEmptyStateViewModel> privateFolderEmptyStateViewModelProvider) {
    return new PrivateFolderUxProviderModule_BindPrivateFolderEmptyContentStateViewModelFactory(module, privateFolderEmptyStateViewModelProvider);
  }

  public static ViewModel bindPrivateFolderEmptyContentStateViewModel(
      PrivateFolderUxProviderModule instance,
      PrivateFolderEmptyStateViewModel privateFolderEmptyStateViewModel) {
    // A null result from the module method is turned into a NullPointerException here rather than
    // being passed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.bindPrivateFolderEmptyContentStateViewModel(privateFolderEmptyStateViewModel));
  }
}
