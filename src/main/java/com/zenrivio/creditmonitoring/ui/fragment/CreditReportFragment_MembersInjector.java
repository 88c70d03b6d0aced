/*
 * Sets the viewModelFactory field of a CreditReportFragment. One Provider is kept from
 * construction. injectMembers resolves it on every call and passes the result to the static
 * setter.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditReportFragment_MembersInjector implements MembersInjector<CreditReportFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditReportFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreditReportFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Same as the public constructor, but typed as the MembersInjector interface.
    return new CreditReportFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditReportFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditReportFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditReportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A null factory is stored unchanged, and a null instance throws NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
