/*
 * Sets the viewModelFactory field of a VerificationFailureFragment. The kept Provider is asked for
 * a factory each time injectMembers runs, and injectViewModelFactory writes that factory to the
 * field.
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
public final class VerificationFailureFragment_MembersInjector implements MembersInjector<VerificationFailureFragment> {
  // Read only inside injectMembers, so a null here shows up as a NullPointerException at injection
  // time, not when the injector is built.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VerificationFailureFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerificationFailureFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VerificationFailureFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerificationFailureFragment instance) {
    // The fetch runs before the assignment, so an exception thrown by get() leaves the fragment's
    // field unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.VerificationFailureFragment.viewModelFactory")
  public static void injectViewModelFactory(VerificationFailureFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
