/*
 * Supplies the ViewModelProvider.Factory that a TrustWifiRenameBottomSheet needs, using Dagger
 * member injection. create and the constructor keep one provider of the factory. injectMembers
 * fetches a factory from it and passes it to injectViewModelFactory, which assigns the instance's
 * viewModelFactory field directly, so the sheet can only rely on that field after this has run.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TrustWifiRenameBottomSheet_MembersInjector implements MembersInjector<TrustWifiRenameBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TrustWifiRenameBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TrustWifiRenameBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TrustWifiRenameBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TrustWifiRenameBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so generated component code can set the field without building an injector; nothing is
   * checked, so a null factory is stored as given.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.TrustWifiRenameBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(TrustWifiRenameBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
