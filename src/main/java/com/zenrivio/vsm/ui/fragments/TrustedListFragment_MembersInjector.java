/*
 * Sets the single viewModelFactory field of a TrustedListFragment from one provider stored at
 * construction. The injectMembers call and the static setter both end in the same direct field
 * assignment.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TrustedListFragment_MembersInjector implements MembersInjector<TrustedListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TrustedListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TrustedListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TrustedListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TrustedListFragment instance) {
    // Each injection asks the provider again and overwrites any factory the fragment already held.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Callable without a provider; a null argument is stored as is, and a null instance throws
   * NullPointerException.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.TrustedListFragment.viewModelFactory")
  public static void injectViewModelFactory(TrustedListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
