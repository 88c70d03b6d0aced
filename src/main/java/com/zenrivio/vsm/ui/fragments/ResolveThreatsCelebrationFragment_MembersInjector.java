/*
 * Sets the single viewModelFactory field of a ResolveThreatsCelebrationFragment from one provider
 * held since construction. Both injectMembers and direct calls to the static setter end in the
 * same plain field assignment.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ResolveThreatsCelebrationFragment_MembersInjector implements MembersInjector<ResolveThreatsCelebrationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ResolveThreatsCelebrationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ResolveThreatsCelebrationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ResolveThreatsCelebrationFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * One get per injection; a second injection of the same fragment overwrites the field with
   * whatever the provider returns then.
   */
  @Override
  public void injectMembers(ResolveThreatsCelebrationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Stores the argument as given, so passing null leaves the fragment without a factory; a null
   * instance fails with NullPointerException on the assignment.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ResolveThreatsCelebrationFragment.viewModelFactory")
  public static void injectViewModelFactory(ResolveThreatsCelebrationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
