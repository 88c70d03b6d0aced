/*
 * Supplies a NoDataBrokerSitesFragment with its ViewModelProvider.Factory. injectMembers reads the
 * stored provider once and hands the value to a static setter. That setter assigns the fragment's
 * viewModelFactory field directly, whatever the value.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NoDataBrokerSitesFragment_MembersInjector implements MembersInjector<NoDataBrokerSitesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NoDataBrokerSitesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NoDataBrokerSitesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NoDataBrokerSitesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NoDataBrokerSitesFragment instance) {
    // The provider is asked anew on each call, so whether fragments share one factory depends on
    // how the provider was bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.NoDataBrokerSitesFragment.viewModelFactory")
  public static void injectViewModelFactory(NoDataBrokerSitesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The target field is viewModelFactory, without the m prefix that some sibling injectors use.
    instance.viewModelFactory = viewModelFactory;
  }
}
