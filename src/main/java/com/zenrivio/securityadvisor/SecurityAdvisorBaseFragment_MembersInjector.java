/*
 * Fills the viewModelFactory field of a SecurityAdvisorBaseFragment from a Provider. injectMembers
 * asks the provider for a value on each call and passes it to the static injectViewModelFactory.
 * The chat fragment's injector also calls that static method to set the same inherited field.
 */
package com.zenrivio.securityadvisor;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SecurityAdvisorBaseFragment_MembersInjector implements MembersInjector<SecurityAdvisorBaseFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SecurityAdvisorBaseFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SecurityAdvisorBaseFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SecurityAdvisorBaseFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SecurityAdvisorBaseFragment instance) {
    // The provider is read when injection runs, not when the injector is built, so every fragment
    // injected gets whatever the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.securityadvisor.SecurityAdvisorBaseFragment.viewModelFactory")
  public static void injectViewModelFactory(SecurityAdvisorBaseFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so the field must stay non-private and visible from this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
