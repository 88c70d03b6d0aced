/*
 * Fills in the viewModelFactory field of an existing StrongPasswordTipsBottomSheet. The injector
 * stores a Provider of ViewModelProvider.Factory and, when injectMembers runs, asks it for one
 * factory and assigns it to the sheet.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class StrongPasswordTipsBottomSheet_MembersInjector implements MembersInjector<StrongPasswordTipsBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StrongPasswordTipsBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same as calling the constructor; it adds no check on the Provider.
   */
  public static MembersInjector<StrongPasswordTipsBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new StrongPasswordTipsBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StrongPasswordTipsBottomSheet instance) {
    // Each call pulls a fresh value from the Provider, and a null result is stored unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.StrongPasswordTipsBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(StrongPasswordTipsBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
