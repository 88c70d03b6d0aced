/*
 * Puts a ViewModelProvider.Factory into the viewModelFactory field of a KBAVerificationFragment.
 * The Provider given at construction is only read inside injectMembers, one get() per call, and
 * the result is assigned by the static setter.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Works on one field only, so no other field of the fragment is touched here.
 */
@DaggerGenerated
public final class KBAVerificationFragment_MembersInjector implements MembersInjector<KBAVerificationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public KBAVerificationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<KBAVerificationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new KBAVerificationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(KBAVerificationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.KBAVerificationFragment.viewModelFactory")
  public static void injectViewModelFactory(KBAVerificationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No null check; the factory is written as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
