/*
 * Injects a ViewModelProvider.Factory into a DWSInfoFragment. Create or the constructor keeps a
 * single provider, and injectMembers asks it for a factory and stores that in the fragment's
 * viewModelFactory field.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DWSInfoFragment_MembersInjector implements MembersInjector<DWSInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DWSInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DWSInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DWSInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DWSInfoFragment instance) {
    // Each call fetches afresh, and the injector keeps no reference to the fragment or to the
    // factory it stored.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(DWSInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
