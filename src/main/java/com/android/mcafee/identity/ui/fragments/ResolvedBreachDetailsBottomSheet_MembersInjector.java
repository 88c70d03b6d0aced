/*
 * Injects a ViewModelProvider.Factory and a ConfigProvider into an existing
 * ResolvedBreachDetailsBottomSheet under Dagger's MembersInjector contract. The constructor keeps
 * a Provider for each dependency. injectMembers reads one value from each and writes it through a
 * static setter, factory first, then the config provider.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.providers.ConfigProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ResolvedBreachDetailsBottomSheet_MembersInjector implements MembersInjector<ResolvedBreachDetailsBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Holds the source of ConfigProvider values; the doubled name comes from wrapping the type name
   * in a Provider field.
   */
  private final Provider<ConfigProvider> configProviderProvider;

  public ResolvedBreachDetailsBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConfigProvider> configProviderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.configProviderProvider = configProviderProvider;
  }

  public static MembersInjector<ResolvedBreachDetailsBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConfigProvider> configProviderProvider) {
    return new ResolvedBreachDetailsBottomSheet_MembersInjector(viewModelFactoryProvider, configProviderProvider);
  }

  @Override
  public void injectMembers(ResolvedBreachDetailsBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // If the first get() throws, this line is not reached and mConfigProvider keeps its old value.
    injectMConfigProvider(instance, configProviderProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.ResolvedBreachDetailsBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(ResolvedBreachDetailsBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.ResolvedBreachDetailsBottomSheet.mConfigProvider")
  public static void injectMConfigProvider(ResolvedBreachDetailsBottomSheet instance,
      ConfigProvider mConfigProvider) {
    // Writes the field named in the annotation above, so that field must not be private.
    instance.mConfigProvider = mConfigProvider;
  }
}
