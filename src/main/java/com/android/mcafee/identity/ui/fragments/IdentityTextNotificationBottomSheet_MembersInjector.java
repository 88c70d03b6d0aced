/*
 * Gives an IdentityTextNotificationBottomSheet its view-model factory for the Dagger library. The
 * provider kept at construction is read on each injectMembers call, and the value is passed to a
 * static setter that can also be called alone.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityTextNotificationBottomSheet_MembersInjector implements MembersInjector<IdentityTextNotificationBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IdentityTextNotificationBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentityTextNotificationBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentityTextNotificationBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentityTextNotificationBottomSheet instance) {
    // The provider runs before the sheet is written, so a provider exception leaves the field
    // untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Overwrites the sheet's viewModelFactory with the argument, null included.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityTextNotificationBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(IdentityTextNotificationBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
