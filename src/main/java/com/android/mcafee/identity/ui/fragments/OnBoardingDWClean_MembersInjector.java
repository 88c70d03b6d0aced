/*
 * Fills the viewModelFactory field of an already constructed OnBoardingDWClean with a
 * ViewModelProvider.Factory taken from a Provider, following Dagger's MembersInjector contract.
 * create and the constructor only store the Provider, and the assignment happens in injectMembers.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingDWClean_MembersInjector implements MembersInjector<OnBoardingDWClean> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OnBoardingDWClean_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnBoardingDWClean> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OnBoardingDWClean_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnBoardingDWClean instance) {
    // get() runs on every call, so injecting the same instance twice may replace the factory with
    // a different object.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.OnBoardingDWClean.viewModelFactory")
  public static void injectViewModelFactory(OnBoardingDWClean instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
