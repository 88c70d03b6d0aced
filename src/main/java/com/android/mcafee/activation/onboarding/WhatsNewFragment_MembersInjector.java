/*
 * Supplies a WhatsNewFragment with its ViewModelProvider.Factory by writing the value obtained
 * from the stored provider straight into the fragment's viewModelFactory field.
 */
package com.android.mcafee.activation.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WhatsNewFragment_MembersInjector implements MembersInjector<WhatsNewFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WhatsNewFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WhatsNewFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WhatsNewFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Queries the provider on each call rather than at construction, so the injector can be created
   * before the binding it reads has produced a value.
   */
  @Override
  public void injectMembers(WhatsNewFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.WhatsNewFragment.viewModelFactory")
  public static void injectViewModelFactory(WhatsNewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
