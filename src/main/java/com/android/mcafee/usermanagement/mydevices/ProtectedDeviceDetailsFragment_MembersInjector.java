/*
 * Fills in the viewModelFactory field of an existing ProtectedDeviceDetailsFragment. create or the
 * constructor stores a provider, and each injectMembers call fetches a value from it and passes it
 * to injectViewModelFactory, which performs the assignment. Calling injectMembers again overwrites
 * the field with whatever the provider returns next.
 */
package com.android.mcafee.usermanagement.mydevices;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProtectedDeviceDetailsFragment_MembersInjector implements MembersInjector<ProtectedDeviceDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProtectedDeviceDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProtectedDeviceDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProtectedDeviceDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProtectedDeviceDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation records the fully qualified name of the field being written; that field must
  // not be private, since it is assigned from this class.
  @InjectedFieldSignature("com.android.mcafee.usermanagement.mydevices.ProtectedDeviceDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(ProtectedDeviceDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
