/*
 * Injects a ViewModelProvider.Factory into a ReportSummaryInquiriesListFragment in two steps.
 * injectMembers gets the factory from the stored Provider, then injectViewModelFactory assigns it
 * to the fragment's viewModelFactory field.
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
public final class ReportSummaryInquiriesListFragment_MembersInjector implements MembersInjector<ReportSummaryInquiriesListFragment> {
  // Final and set once in the constructor, so the same Provider serves every fragment this
  // injector handles.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReportSummaryInquiriesListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReportSummaryInquiriesListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ReportSummaryInquiriesListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReportSummaryInquiriesListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesListFragment.viewModelFactory")
  public static void injectViewModelFactory(ReportSummaryInquiriesListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so the field must be reachable from this package. Whatever value
    // the fragment held before is overwritten.
    instance.viewModelFactory = viewModelFactory;
  }
}
