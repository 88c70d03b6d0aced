/*
 * Gives an EulaCSPServicesErrorSupportFragment its ViewModelProvider.Factory. The constructor or
 * create keeps the provider, and injectMembers later fetches the factory and stores it in the
 * fragment's viewModelFactory field via injectViewModelFactory.
 */
package com.android.mcafee.activation.onboarding.b;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaCSPServicesErrorSupportFragment_MembersInjector implements MembersInjector<EulaCSPServicesErrorSupportFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EulaCSPServicesErrorSupportFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * create returns a new injector on every call; no instance is cached here.
   */
  public static MembersInjector<EulaCSPServicesErrorSupportFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EulaCSPServicesErrorSupportFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EulaCSPServicesErrorSupportFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The fragment's field is written directly, so it must be visible within this package. A null
   * argument is stored without any check.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.b.EulaCSPServicesErrorSupportFragment.viewModelFactory")
  public static void injectViewModelFactory(EulaCSPServicesErrorSupportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
