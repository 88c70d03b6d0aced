/*
 * Supplies the home-screen PrivateFolderViewModel under the ViewModel type by routing a provider's
 * value through the held module's bindPrivateFolderHomeScreenViewModel method. get() is the only
 * path that does work: it fetches the view model, calls the module and null-checks the result.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.privatefolder.ux.home.viewmodel.PrivateFolderViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUxProviderModule_BindPrivateFolderHomeScreenViewModelFactory implements Factory<ViewModel> {
  private final PrivateFolderUxProviderModule module;

  private final Provider<PrivateFolderViewModel> privateFolderViewModelProvider;

  public PrivateFolderUxProviderModule_BindPrivateFolderHomeScreenViewModelFactory(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderViewModel> privateFolderViewModelProvider) {
    this.module = module;
    this.privateFolderViewModelProvider = privateFolderViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // Nothing is stored between calls, so the provider and the module method both run again on
    // every get().
    return bindPrivateFolderHomeScreenViewModel(module, privateFolderViewModelProvider.get());
  }

  public static PrivateFolderUxProviderModule_BindPrivateFolderHomeScreenViewModelFactory create(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderViewModel> privateFolderViewModelProvider) {
    return new PrivateFolderUxProviderModule_BindPrivateFolderHomeScreenViewModelFactory(module, privateFolderViewModelProvider);
  }

  public static ViewModel bindPrivateFolderHomeScreenViewModel(
      PrivateFolderUxProviderModule instance, PrivateFolderViewModel privateFolderViewModel) {
    // Static and given the module explicitly, so code holding a module and a view model can apply
    // the binding without a factory instance. A null result from the module throws.
    return Preconditions.checkNotNullFromProvides(instance.bindPrivateFolderHomeScreenViewModel(privateFolderViewModel));
  }
}
