/*
 * Gives a CreditReportPagerItemFragment its ViewModel factory. The injector holds a single
 * Provider. Each injectMembers call resolves it and assigns the result through a static setter,
 * which can also be called directly.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditReportPagerItemFragment_MembersInjector implements MembersInjector<CreditReportPagerItemFragment> {
  /**
   * Deferred: the provider is asked for a value only when injectMembers runs.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditReportPagerItemFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreditReportPagerItemFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreditReportPagerItemFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditReportPagerItemFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditReportPagerItemFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditReportPagerItemFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct write with no checks, so the field must be visible from this package, and null values
    // pass through.
    instance.viewModelFactory = viewModelFactory;
  }
}
