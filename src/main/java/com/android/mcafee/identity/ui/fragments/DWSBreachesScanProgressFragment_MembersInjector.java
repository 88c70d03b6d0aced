/*
 * Sets the viewModelFactory field of a DWSBreachesScanProgressFragment from one provider.
 * injectMembers fetches a factory on every call and passes it to the static setter. The setter can
 * also be called directly to set the field without an injector instance.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSBreachesScanProgressFragment_MembersInjector implements MembersInjector<DWSBreachesScanProgressFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DWSBreachesScanProgressFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DWSBreachesScanProgressFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DWSBreachesScanProgressFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DWSBreachesScanProgressFragment instance) {
    // The provider is read at injection time, not when the injector is built, so creating the
    // injector never touches the factory itself.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSBreachesScanProgressFragment.viewModelFactory")
  public static void injectViewModelFactory(DWSBreachesScanProgressFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
