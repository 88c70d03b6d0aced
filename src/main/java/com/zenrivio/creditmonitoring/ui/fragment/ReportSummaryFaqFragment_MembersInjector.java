/*
 * Supplies a ReportSummaryFaqFragment with its ViewModelProvider.Factory. The injector is built
 * around a Provider, and each injectMembers call asks that Provider for one factory and passes it
 * to injectViewModelFactory, which writes the field.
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
public final class ReportSummaryFaqFragment_MembersInjector implements MembersInjector<ReportSummaryFaqFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReportSummaryFaqFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReportSummaryFaqFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ReportSummaryFaqFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReportSummaryFaqFragment instance) {
    // The Provider is asked here on every call, not at construction, so injecting two fragments
    // makes two get() calls.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryFaqFragment.viewModelFactory")
  public static void injectViewModelFactory(ReportSummaryFaqFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A null instance makes this write throw a NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
