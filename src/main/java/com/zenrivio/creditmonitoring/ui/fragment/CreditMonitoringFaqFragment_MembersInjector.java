/*
 * Fills the single viewModelFactory field of a CreditMonitoringFaqFragment. create or the
 * constructor stores the Provider. injectMembers asks it for a value and writes that value through
 * the static setter.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditMonitoringFaqFragment_MembersInjector implements MembersInjector<CreditMonitoringFaqFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditMonitoringFaqFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreditMonitoringFaqFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreditMonitoringFaqFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditMonitoringFaqFragment instance) {
    // The provider is asked again on every call, so repeat injection of one fragment overwrites
    // the field with a newly resolved value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringFaqFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditMonitoringFaqFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No null check: a null instance throws NullPointerException, and a null factory is stored as
    // is.
    instance.viewModelFactory = viewModelFactory;
  }
}
