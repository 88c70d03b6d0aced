/*
 * Wires a ViewModelProvider.Factory into a SearchViewBottomSheet. The Provider given at creation
 * is resolved in injectMembers, and the static setter stores the result in the sheet's
 * viewModelFactory field.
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
public final class SearchViewBottomSheet_MembersInjector implements MembersInjector<SearchViewBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SearchViewBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static factory that does the same as the public constructor but is typed as the
  // MembersInjector interface.
  public static MembersInjector<SearchViewBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SearchViewBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchViewBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.SearchViewBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(SearchViewBottomSheet instance, ViewModelProvider.Factory viewModelFactory) {
    // Replaces any earlier value. The field must not be private for this write from another class
    // to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
