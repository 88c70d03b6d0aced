/*
 * Sets the viewModelFactory field of a BasicUpgradeFragment. The constructor and create only keep
 * the provider. injectMembers resolves it once and passes the value to the static
 * injectViewModelFactory, whose plain assignment requires the field to be visible from this
 * package.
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
public final class BasicUpgradeFragment_MembersInjector implements MembersInjector<BasicUpgradeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BasicUpgradeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BasicUpgradeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BasicUpgradeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BasicUpgradeFragment instance) {
    // Calling this again on the same fragment replaces the field with a freshly fetched factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Names the field this method assigns, in fully qualified form.
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.BasicUpgradeFragment.viewModelFactory")
  public static void injectViewModelFactory(BasicUpgradeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
