/*
 * Gives a CreditMonitoringInfoFragment its ViewModel factory. The injector wraps one Provider.
 * Each injectMembers call resolves it and routes the result through a static setter, which can
 * also be called directly to set the field.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditMonitoringInfoFragment_MembersInjector implements MembersInjector<CreditMonitoringInfoFragment> {
  /**
   * Resolution is deferred to each injectMembers call; nothing is cached in this injector.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditMonitoringInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreditMonitoringInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreditMonitoringInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditMonitoringInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditMonitoringInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write, so the fragment's field must be visible from this package; no value is
    // checked.
    instance.viewModelFactory = viewModelFactory;
  }
}
