/*
 * Sets the viewModelFactory field of an OnBoardingMonitoredEmailFragment after construction,
 * following Dagger's MembersInjector contract. create wraps a Provider of
 * ViewModelProvider.Factory in a new injector, and injectMembers copies one value from that
 * Provider into the fragment.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingMonitoredEmailFragment_MembersInjector implements MembersInjector<OnBoardingMonitoredEmailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OnBoardingMonitoredEmailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Each call returns a new injector that holds only the Provider, so two injectors built over one
   * Provider behave the same.
   */
  public static MembersInjector<OnBoardingMonitoredEmailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OnBoardingMonitoredEmailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnBoardingMonitoredEmailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.OnBoardingMonitoredEmailFragment.viewModelFactory")
  public static void injectViewModelFactory(OnBoardingMonitoredEmailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns from the same package, so the field must stay non-private for this line to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
