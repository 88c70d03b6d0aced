/*
 * Sets the one injectable field of a PDCScanningFragment, its view-model factory, from a Dagger
 * provider. The constructor and create only store the provider. injectMembers fetches a value with
 * get() on every call and hands it to the static setter, which writes the field directly.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCScanningFragment_MembersInjector implements MembersInjector<PDCScanningFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PDCScanningFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PDCScanningFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PDCScanningFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PDCScanningFragment instance) {
    // One get() per injection, so injecting the same fragment twice writes a value fetched anew
    // from the provider each time.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCScanningFragment.mViewModelFactory")
  public static void injectMViewModelFactory(PDCScanningFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // The target field must be non-private and reachable from this package for this assignment to
    // compile.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
