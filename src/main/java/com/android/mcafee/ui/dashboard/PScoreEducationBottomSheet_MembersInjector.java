/*
 * Sets the viewModelFactory field of a PScoreEducationBottomSheet through Dagger's MembersInjector
 * interface, taking the factory from a Provider each time injectMembers runs.
 */
package com.android.mcafee.ui.dashboard;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PScoreEducationBottomSheet_MembersInjector implements MembersInjector<PScoreEducationBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PScoreEducationBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PScoreEducationBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PScoreEducationBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PScoreEducationBottomSheet instance) {
    // The provider is called anew on each injection, so whether sheets share one factory depends
    // on how that provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.PScoreEducationBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(PScoreEducationBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so the field must not be private and must be reachable from this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
