/*
 * Supplies the ViewModelProvider.Factory that a CreditReportViewPagerFragment needs by writing it
 * into the fragment's viewModelFactory field. The injector keeps a Provider from the constructor
 * or create, and each injectMembers call asks that provider for a value and routes it through the
 * static setter.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditReportViewPagerFragment_MembersInjector implements MembersInjector<CreditReportViewPagerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditReportViewPagerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor: the provider is only stored here, not queried.
   */
  public static MembersInjector<CreditReportViewPagerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreditReportViewPagerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditReportViewPagerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditReportViewPagerFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditReportViewPagerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Overwrites any factory already in the field, so injecting twice leaves the later value.
    instance.viewModelFactory = viewModelFactory;
  }
}
