/*
 * Sets the view-model factory of a NewBreachesFragment through the Dagger library. injectMembers
 * asks the stored provider for a factory on each call and writes it with the static setter, which
 * other code may also call directly.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NewBreachesFragment_MembersInjector implements MembersInjector<NewBreachesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NewBreachesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewBreachesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NewBreachesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewBreachesFragment instance) {
    // Each call runs get again, so injecting twice leaves the second factory in the field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field without checks, replacing any earlier value.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.NewBreachesFragment.viewModelFactory")
  public static void injectViewModelFactory(NewBreachesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
