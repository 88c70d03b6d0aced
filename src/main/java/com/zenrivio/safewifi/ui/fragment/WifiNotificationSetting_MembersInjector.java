/*
 * Gives a WifiNotificationSetting its ViewModelProvider.Factory. The injector keeps the provider,
 * and injectMembers asks it for a factory each time and stores it with the static setter, which
 * writes the field directly.
 */
package com.zenrivio.safewifi.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiNotificationSetting_MembersInjector implements MembersInjector<WifiNotificationSetting> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WifiNotificationSetting_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WifiNotificationSetting> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WifiNotificationSetting_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WifiNotificationSetting instance) {
    // Calls get() again on each call, so repeated injection replaces the field with the provider's
    // current result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiNotificationSetting.viewModelFactory")
  public static void injectViewModelFactory(WifiNotificationSetting instance,
      ViewModelProvider.Factory viewModelFactory) {
    // There is no null check; the field takes the argument as it is.
    instance.viewModelFactory = viewModelFactory;
  }
}
