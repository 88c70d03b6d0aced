/*
 * Injects a PDCBrokerSiteDetailsFragment with the ViewModelProvider.Factory it needs. The provider
 * passed to create or the constructor is held until injectMembers. injectMembers calls get and
 * stores the result through injectViewModelFactory.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCBrokerSiteDetailsFragment_MembersInjector implements MembersInjector<PDCBrokerSiteDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PDCBrokerSiteDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PDCBrokerSiteDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Only keeps the provider; no factory is created at this point.
    return new PDCBrokerSiteDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PDCBrokerSiteDetailsFragment instance) {
    // Runs once per fragment instance given to it, and each run reads the provider again.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCBrokerSiteDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(PDCBrokerSiteDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
