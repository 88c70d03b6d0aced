/*
 * Fills the viewModelFactory field of a CreditReportVerificationFragment from a Provider supplied
 * at construction. injectMembers reads the provider once per call and passes the result to the
 * static setter, which other code can also call directly with a factory it already holds.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditReportVerificationFragment_MembersInjector implements MembersInjector<CreditReportVerificationFragment> {
  /**
   * Read lazily: nothing is fetched from it until injectMembers runs.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditReportVerificationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreditReportVerificationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreditReportVerificationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditReportVerificationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditReportVerificationFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditReportVerificationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write with no null check, so a null factory is stored unchanged.
    instance.viewModelFactory = viewModelFactory;
  }
}
