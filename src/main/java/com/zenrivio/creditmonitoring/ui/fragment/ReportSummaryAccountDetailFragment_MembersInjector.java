/*
 * Puts a ViewModelProvider.Factory into the viewModelFactory field of a
 * ReportSummaryAccountDetailFragment. A Provider is held from construction, and each injectMembers
 * call draws one factory from it and passes it to the static setter. Code that already holds a
 * factory can call that setter directly.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportSummaryAccountDetailFragment_MembersInjector implements MembersInjector<ReportSummaryAccountDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReportSummaryAccountDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReportSummaryAccountDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Creates a new injector on each call; the provider is stored, not queried.
    return new ReportSummaryAccountDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReportSummaryAccountDetailFragment instance) {
    // If get() throws, the field keeps its previous value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountDetailFragment.viewModelFactory")
  public static void injectViewModelFactory(ReportSummaryAccountDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No null check, and any earlier factory is overwritten.
    instance.viewModelFactory = viewModelFactory;
  }
}
