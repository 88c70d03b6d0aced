/*
 * Assigns the viewModelFactory field of a FlowDecisionFragment. The provider passed to the
 * constructor or create is held in a final field and only queried when injectMembers runs, which
 * forwards the fetched factory to the static setter.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FlowDecisionFragment_MembersInjector implements MembersInjector<FlowDecisionFragment> {
  /**
   * Final, so one injector always draws from the same provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FlowDecisionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FlowDecisionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FlowDecisionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FlowDecisionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.FlowDecisionFragment.viewModelFactory")
  public static void injectViewModelFactory(FlowDecisionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain assignment; a second injection replaces the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
