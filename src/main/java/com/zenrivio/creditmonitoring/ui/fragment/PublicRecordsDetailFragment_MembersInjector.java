/*
 * Writes a ViewModelProvider.Factory into a PublicRecordsDetailFragment. The Provider captured at
 * construction is queried inside injectMembers, once per call. The returned factory is assigned
 * through the static injectViewModelFactory method, which can also be called directly.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PublicRecordsDetailFragment_MembersInjector implements MembersInjector<PublicRecordsDetailFragment> {
  /**
   * Not read until injection, so building the injector has no effect on the provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PublicRecordsDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PublicRecordsDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PublicRecordsDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PublicRecordsDetailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.PublicRecordsDetailFragment.viewModelFactory")
  public static void injectViewModelFactory(PublicRecordsDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assignment only; a null factory is stored unchanged.
    instance.viewModelFactory = viewModelFactory;
  }
}
