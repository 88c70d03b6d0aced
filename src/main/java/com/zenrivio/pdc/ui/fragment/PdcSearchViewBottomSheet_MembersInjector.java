/*
 * Fills the view-model factory field of a PdcSearchViewBottomSheet from a Dagger provider. The
 * provider is kept from construction, and each injectMembers call takes a value from it. That
 * value is then written through the static setter, which can also be called on its own.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PdcSearchViewBottomSheet_MembersInjector implements MembersInjector<PdcSearchViewBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PdcSearchViewBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PdcSearchViewBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PdcSearchViewBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PdcSearchViewBottomSheet instance) {
    // A new get() per call, so no value is kept between injections.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PdcSearchViewBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(PdcSearchViewBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns without checking for null, and needs the field to be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
