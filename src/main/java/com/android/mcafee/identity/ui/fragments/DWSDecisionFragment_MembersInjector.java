/*
 * Gives a DWSDecisionFragment its ViewModelProvider.Factory. The provider is stored at
 * construction and read once per injectMembers call, and the result is assigned through the static
 * setter.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSDecisionFragment_MembersInjector implements MembersInjector<DWSDecisionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DWSDecisionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DWSDecisionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DWSDecisionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DWSDecisionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This is a plain field assignment, so the fragment's viewModelFactory field must be reachable
   * from this package. Calling it again simply overwrites the previous factory.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSDecisionFragment.viewModelFactory")
  public static void injectViewModelFactory(DWSDecisionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
