/*
 * Exposes PrivateFolderAllContentViewModel as a plain ViewModel binding. get() takes a view model
 * from its provider, passes it to the module's bindPrivateFolderAllContentViewModel method, and
 * returns that method's result. The module itself is held rather than a provider for it, so the
 * same module object serves every call.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.privatefolder.ux.content.viewmodel.PrivateFolderAllContentViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUxProviderModule_BindPrivateFolderAllContentViewModelFactory implements Factory<ViewModel> {
  private final PrivateFolderUxProviderModule module;

  private final Provider<PrivateFolderAllContentViewModel> privateFolderAllContentViewModelProvider;

  public PrivateFolderUxProviderModule_BindPrivateFolderAllContentViewModelFactory(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderAllContentViewModel> privateFolderAllContentViewModelProvider) {
    this.module = module;
    this.privateFolderAllContentViewModelProvider = privateFolderAllContentViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // The view model is fetched before the module method runs. This factory holds no cache, so
    // each call repeats both steps.
    return bindPrivateFolderAllContentViewModel(module, privateFolderAllContentViewModelProvider.get());
  }

  public static PrivateFolderUxProviderModule_BindPrivateFolderAllContentViewModelFactory create(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderAllContentViewModel> privateFolderAllContentViewModelProvider) {
    return new PrivateFolderUxProviderModule_BindPrivateFolderAllContentViewModelFactory(module, privateFolderAllContentViewModelProvider);
  }

  public static ViewModel bindPrivateFolderAllContentViewModel(
      PrivateFolderUxProviderModule instance,
      PrivateFolderAllContentViewModel privateFolderAllContentViewModel) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null ViewModel from this binding.
    return Preconditions.checkNotNullFromProvides(instance.bindPrivateFolderAllContentViewModel(privateFolderAllContentViewModel));
  }
}
