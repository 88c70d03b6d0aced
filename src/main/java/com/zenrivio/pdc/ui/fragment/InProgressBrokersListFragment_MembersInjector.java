/*
 * Injects one ViewModelProvider.Factory into an InProgressBrokersListFragment. The constructor and
 * create only keep the provider. injectMembers calls get once and passes the result to the static
 * setter, which assigns mViewModelFactory.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class InProgressBrokersListFragment_MembersInjector implements MembersInjector<InProgressBrokersListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public InProgressBrokersListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InProgressBrokersListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Returns a new injector on each call; no instance is cached.
    return new InProgressBrokersListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InProgressBrokersListFragment instance) {
    // Calling this again fetches from the provider again and overwrites the field.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.InProgressBrokersListFragment.mViewModelFactory")
  public static void injectMViewModelFactory(InProgressBrokersListFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
