/*
 * Provides a VerificationSuccessFragment with its ViewModelProvider.Factory. create builds the
 * injector around a Provider, and injectMembers resolves that Provider and passes the factory to
 * the static method that sets the field.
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
public final class VerificationSuccessFragment_MembersInjector implements MembersInjector<VerificationSuccessFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VerificationSuccessFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Each call builds a new injector, but two injectors made from the same Provider still share
  // that Provider.
  public static MembersInjector<VerificationSuccessFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VerificationSuccessFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerificationSuccessFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.VerificationSuccessFragment.viewModelFactory")
  public static void injectViewModelFactory(VerificationSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write: a null instance throws a NullPointerException, and a null factory is
    // stored as it is.
    instance.viewModelFactory = viewModelFactory;
  }
}
