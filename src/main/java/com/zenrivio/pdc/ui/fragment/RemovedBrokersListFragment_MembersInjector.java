/*
 * Injects the view-model factory of a RemovedBrokersListFragment using a Dagger provider held
 * since construction. injectMembers calls get() on each invocation and forwards the value to the
 * static setter, which writes the fragment's mViewModelFactory field.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RemovedBrokersListFragment_MembersInjector implements MembersInjector<RemovedBrokersListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RemovedBrokersListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RemovedBrokersListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RemovedBrokersListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RemovedBrokersListFragment instance) {
    // The provider is asked each time, so injecting twice writes a value fetched anew, not one
    // kept from the first call.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.RemovedBrokersListFragment.mViewModelFactory")
  public static void injectMViewModelFactory(RemovedBrokersListFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // Plain field assignment, so the field must be non-private within this package; a null value
    // is stored unchanged.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
