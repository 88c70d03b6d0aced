/*
 * Exposes an OttRegistrationViewModelFactory as an AndroidX ViewModelProvider.Factory, so code
 * that builds view models through ViewModelProvider can receive it by injection. get() pulls the
 * concrete factory from its provider and routes it through the module's
 * provideOttRegistrationViewModelFactory, whose result must not be null.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModelProvider;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel.OttRegistrationViewModelFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Named qualifier metadata means this binding is looked up under a name rather than by type
 * alone. The empty scope metadata marks it unscoped.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideOttRegistrationViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * This holds the concrete view model factory, while callers see only the
   * ViewModelProvider.Factory type returned by get().
   */
  private final Provider<OttRegistrationViewModelFactory> ottRegistrationViewModelFactoryProvider;

  public VzPrivateFolderUxProviderModule_ProvideOttRegistrationViewModelFactoryFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<OttRegistrationViewModelFactory> ottRegistrationViewModelFactoryProvider) {
    this.module = module;
    this.ottRegistrationViewModelFactoryProvider = ottRegistrationViewModelFactoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideOttRegistrationViewModelFactory(module, ottRegistrationViewModelFactoryProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideOttRegistrationViewModelFactoryFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<OttRegistrationViewModelFactory> ottRegistrationViewModelFactoryProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideOttRegistrationViewModelFactoryFactory(module, ottRegistrationViewModelFactoryProvider);
  }

  public static ViewModelProvider.Factory provideOttRegistrationViewModelFactory(VzPrivateFolderUxProviderModule module,
      OttRegistrationViewModelFactory ottRegistrationViewModelFactory) {
    // The checked result throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(module.provideOttRegistrationViewModelFactory(ottRegistrationViewModelFactory));
  }
}
