/*
 * Sets the single injected field of an ErrorSupportFragment: injectMembers takes a
 * ViewModelProvider.Factory from the stored provider and assigns it to viewModelFactory through
 * the static setter.
 */
package com.android.mcafee.ui.error;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ErrorSupportFragment_MembersInjector implements MembersInjector<ErrorSupportFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ErrorSupportFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ErrorSupportFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ErrorSupportFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ErrorSupportFragment instance) {
    // Must run before the fragment reads viewModelFactory, since until then the field holds
    // whatever default it was declared with.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.error.ErrorSupportFragment.viewModelFactory")
  public static void injectViewModelFactory(ErrorSupportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No check is made on the value; a null from the provider is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
