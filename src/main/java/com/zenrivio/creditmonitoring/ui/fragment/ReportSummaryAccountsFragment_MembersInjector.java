/*
 * Fills the viewModelFactory field of a ReportSummaryAccountsFragment through Dagger's
 * MembersInjector contract. create or the constructor keeps a Provider. injectMembers later pulls
 * one factory from that Provider and hands it to the static setter, which writes the field.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReportSummaryAccountsFragment_MembersInjector implements MembersInjector<ReportSummaryAccountsFragment> {
  // Kept but not read until injectMembers runs, so a null Provider only fails there, with a
  // NullPointerException.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReportSummaryAccountsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReportSummaryAccountsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ReportSummaryAccountsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReportSummaryAccountsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountsFragment.viewModelFactory")
  public static void injectViewModelFactory(ReportSummaryAccountsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain assignment, so any earlier factory in the field is replaced. The field cannot be
    // private, because this class writes it from outside the fragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
