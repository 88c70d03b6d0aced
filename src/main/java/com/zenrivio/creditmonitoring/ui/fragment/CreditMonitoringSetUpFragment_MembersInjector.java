/*
 * Injects a ViewModel factory and a ConfigManager into a CreditMonitoringSetUpFragment. Both
 * providers are fixed at construction. injectMembers resolves the factory first, then the config
 * manager, and passes each to its own static setter, which assigns the field directly. The setters
 * can be used one at a time to set a single field.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.providers.ConfigManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditMonitoringSetUpFragment_MembersInjector implements MembersInjector<CreditMonitoringSetUpFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Unlike the other provider fields, this one keeps the m prefix of the fragment's mConfigManager
   * field.
   */
  private final Provider<ConfigManager> mConfigManagerProvider;

  public CreditMonitoringSetUpFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConfigManager> mConfigManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mConfigManagerProvider = mConfigManagerProvider;
  }

  public static MembersInjector<CreditMonitoringSetUpFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConfigManager> mConfigManagerProvider) {
    return new CreditMonitoringSetUpFragment_MembersInjector(viewModelFactoryProvider, mConfigManagerProvider);
  }

  @Override
  public void injectMembers(CreditMonitoringSetUpFragment instance) {
    // Order matters only on failure: if resolving the config manager throws, the new factory is
    // already stored while mConfigManager keeps its earlier value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMConfigManager(instance, mConfigManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditMonitoringSetUpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpFragment.mConfigManager")
  public static void injectMConfigManager(CreditMonitoringSetUpFragment instance,
      ConfigManager mConfigManager) {
    // Written with no null check; the field must be non-private for this assignment to compile.
    instance.mConfigManager = mConfigManager;
  }
}
