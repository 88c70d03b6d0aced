/*
 * Supplies MyDevicesFragment with its ViewModelProvider.Factory after the fragment already exists.
 * injectMembers asks the stored provider for a factory and writes it into the fragment's
 * viewModelFactory field through injectViewModelFactory. The fragment can only rely on that field
 * once injectMembers has run on it.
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
public final class MyDevicesFragment_MembersInjector implements MembersInjector<MyDevicesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MyDevicesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyDevicesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MyDevicesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyDevicesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Assigns the field directly rather than through a setter, so the fragment's viewModelFactory
  // field must stay accessible from this package.
  @InjectedFieldSignature("com.android.mcafee.usermanagement.mydevices.MyDevicesFragment.viewModelFactory")
  public static void injectViewModelFactory(MyDevicesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
