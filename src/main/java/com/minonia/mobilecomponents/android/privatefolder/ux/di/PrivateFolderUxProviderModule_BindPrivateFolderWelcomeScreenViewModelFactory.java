/*
 * Provides the welcome-screen PrivateFolderWelcomeViewModel as a ViewModel. Control runs from
 * get() to the provider, then to the module's bindPrivateFolderWelcomeScreenViewModel, then
 * through a non-null check. create() is a static alias for the constructor.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.viewmodel.PrivateFolderWelcomeViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUxProviderModule_BindPrivateFolderWelcomeScreenViewModelFactory implements Factory<ViewModel> {
  private final PrivateFolderUxProviderModule module;

  /**
   * Consulted once per get() call. Any scoping of the welcome view model lives in this provider
   * rather than in the factory.
   */
  private final Provider<PrivateFolderWelcomeViewModel> privateFolderWelcomeViewModelProvider;

  public PrivateFolderUxProviderModule_BindPrivateFolderWelcomeScreenViewModelFactory(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderWelcomeViewModel> privateFolderWelcomeViewModelProvider) {
    this.module = module;
    this.privateFolderWelcomeViewModelProvider = privateFolderWelcomeViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return bindPrivateFolderWelcomeScreenViewModel(module, privateFolderWelcomeViewModelProvider.get());
  }

  public static PrivateFolderUxProviderModule_BindPrivateFolderWelcomeScreenViewModelFactory create(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderWelcomeViewModel> privateFolderWelcomeViewModelProvider) {
    return new PrivateFolderUxProviderModule_BindPrivateFolderWelcomeScreenViewModelFactory(module, privateFolderWelcomeViewModelProvider);
  }

  public static ViewModel bindPrivateFolderWelcomeScreenViewModel(
      PrivateFolderUxProviderModule instance,
      PrivateFolderWelcomeViewModel privateFolderWelcomeViewModel) {
    // Returns the module method's result, not the argument directly. A null result ends in a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindPrivateFolderWelcomeScreenViewModel(privateFolderWelcomeViewModel));
  }
}
