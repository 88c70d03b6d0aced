/*
 * Fills two fields of a LicenseCheckFragment after it is created: the ViewModelProvider.Factory
 * that builds its view models, and the AppStateManager. injectMembers takes one value from each
 * provider and sends it through the matching static setter, which writes the field directly.
 */
package com.android.mcafee.activation.licensecheck;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LicenseCheckFragment_MembersInjector implements MembersInjector<LicenseCheckFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public LicenseCheckFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<LicenseCheckFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new LicenseCheckFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(LicenseCheckFragment instance) {
    // The factory is set before the state manager, and each provider is asked exactly once per
    // injectMembers call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.licensecheck.LicenseCheckFragment.viewModelFactory")
  public static void injectViewModelFactory(LicenseCheckFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain assignment with no checks, so a null from a direct caller is stored as is
    // and any earlier value is replaced.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.licensecheck.LicenseCheckFragment.mAppStateManager")
  public static void injectMAppStateManager(LicenseCheckFragment instance,
      AppStateManager mAppStateManager) {
    // Like the factory setter, this can be called alone to place a chosen manager into the
    // fragment.
    instance.mAppStateManager = mAppStateManager;
  }
}
