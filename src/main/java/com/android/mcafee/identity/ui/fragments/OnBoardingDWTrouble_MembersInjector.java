/*
 * Stores a Provider of ViewModelProvider.Factory and, on each injectMembers call, writes one value
 * from it into the viewModelFactory field of an existing OnBoardingDWTrouble.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingDWTrouble_MembersInjector implements MembersInjector<OnBoardingDWTrouble> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OnBoardingDWTrouble_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnBoardingDWTrouble> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OnBoardingDWTrouble_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnBoardingDWTrouble instance) {
    // Nothing checks the result, so whatever get() returns, including null, ends up in the field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.OnBoardingDWTrouble.viewModelFactory")
  public static void injectViewModelFactory(OnBoardingDWTrouble instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This direct field assignment works only because this class shares the package and the field
    // is not private.
    instance.viewModelFactory = viewModelFactory;
  }
}
