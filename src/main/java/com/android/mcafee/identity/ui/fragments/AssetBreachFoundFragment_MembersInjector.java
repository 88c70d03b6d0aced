/*
 * Assigns the viewModelFactory field of an AssetBreachFoundFragment from a stored provider.
 * injectMembers does one provider lookup and delegates to the static injectViewModelFactory. That
 * static method is a direct field write, which other code may call with a factory it already
 * holds.
 */
package com.android.mcafee.identity.ui.fragments;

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
public final class AssetBreachFoundFragment_MembersInjector implements MembersInjector<AssetBreachFoundFragment> {
  // Left unresolved until injection, so the factory is fetched only when a fragment is injected.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AssetBreachFoundFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AssetBreachFoundFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AssetBreachFoundFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AssetBreachFoundFragment instance) {
    // Each call fetches again, so two injections may store different factories if the provider
    // returns new ones.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.AssetBreachFoundFragment.viewModelFactory")
  public static void injectViewModelFactory(AssetBreachFoundFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
