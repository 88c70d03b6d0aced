/*
 * Sets the viewModelFactory field of an IDPSPlusFragment. One provider is kept from construction
 * and queried on each injectMembers call, and the result goes through the static setter.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IDPSPlusFragment_MembersInjector implements MembersInjector<IDPSPlusFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IDPSPlusFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IDPSPlusFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IDPSPlusFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IDPSPlusFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the exact field written. The assignment overwrites any factory already
   * present, performs no null check and can be called without an injector instance.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IDPSPlusFragment.viewModelFactory")
  public static void injectViewModelFactory(IDPSPlusFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
