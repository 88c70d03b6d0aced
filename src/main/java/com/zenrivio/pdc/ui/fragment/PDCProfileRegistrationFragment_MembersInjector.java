/*
 * Sets two fields on a PDCProfileRegistrationFragment, a ViewModelProvider.Factory and a
 * ConfigManager, each from its own provider. injectMembers reads the factory provider first and
 * then the config provider, and writes each value through its own public static setter. The two
 * setters are independent, so either one can be called alone.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.providers.ConfigManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCProfileRegistrationFragment_MembersInjector implements MembersInjector<PDCProfileRegistrationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public PDCProfileRegistrationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.configManagerProvider = configManagerProvider;
  }

  public static MembersInjector<PDCProfileRegistrationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConfigManager> configManagerProvider) {
    // Both providers are only stored here; neither is called until injectMembers.
    return new PDCProfileRegistrationFragment_MembersInjector(viewModelFactoryProvider, configManagerProvider);
  }

  @Override
  public void injectMembers(PDCProfileRegistrationFragment instance) {
    // If the factory provider throws, the config manager is never fetched or set, because it is
    // read second.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMConfigManager(instance, configManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCProfileRegistrationFragment.mViewModelFactory")
  public static void injectMViewModelFactory(PDCProfileRegistrationFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCProfileRegistrationFragment.mConfigManager")
  public static void injectMConfigManager(PDCProfileRegistrationFragment instance,
      ConfigManager mConfigManager) {
    // Direct assignment, so the fragment holds whatever the provider returned.
    instance.mConfigManager = mConfigManager;
  }
}
