/*
 * Sets the viewModelFactory field of a CreditFreezeLearnMoreBottomSheet. One Provider is kept from
 * construction. injectMembers resolves it and passes the value to a static setter that assigns the
 * field directly.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditFreezeLearnMoreBottomSheet_MembersInjector implements MembersInjector<CreditFreezeLearnMoreBottomSheet> {
  /**
   * Kept as a Provider so that each injection resolves a factory when it runs, not when the
   * injector is built.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditFreezeLearnMoreBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreditFreezeLearnMoreBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreditFreezeLearnMoreBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditFreezeLearnMoreBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditFreezeLearnMoreBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(CreditFreezeLearnMoreBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain assignment, so the field cannot be private; a null factory is accepted and stored.
    instance.viewModelFactory = viewModelFactory;
  }
}
