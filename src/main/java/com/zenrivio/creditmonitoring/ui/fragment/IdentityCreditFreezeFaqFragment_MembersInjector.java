/*
 * Injects a ViewModelProvider.Factory into an IdentityCreditFreezeFaqFragment's viewModelFactory
 * field. The injector holds one Provider, and injectMembers asks it for a factory each time and
 * hands that to the static setter, so injecting two fragments reads the provider twice.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityCreditFreezeFaqFragment_MembersInjector implements MembersInjector<IdentityCreditFreezeFaqFragment> {
  /**
   * Set once in the constructor and never replaced.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IdentityCreditFreezeFaqFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentityCreditFreezeFaqFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentityCreditFreezeFaqFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentityCreditFreezeFaqFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so the field can be set without building an injector; the annotation names the exact
   * target field.
   */
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.IdentityCreditFreezeFaqFragment.viewModelFactory")
  public static void injectViewModelFactory(IdentityCreditFreezeFaqFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
