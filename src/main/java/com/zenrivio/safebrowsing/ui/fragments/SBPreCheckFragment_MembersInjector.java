/*
 * Sets the viewModelFactory and mAppStateManager fields of an SBPreCheckFragment from two
 * providers. injectMembers asks each provider once per call and passes the value to a static
 * method that writes the field directly, so both fields must be visible from this class. Nothing
 * is checked for null. A second injectMembers call overwrites both fields.
 */
package com.zenrivio.safebrowsing.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SBPreCheckFragment_MembersInjector implements MembersInjector<SBPreCheckFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  // The constructor and create both take the ViewModelProvider.Factory provider first and the
  // AppStateManager provider second.
  public SBPreCheckFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<SBPreCheckFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new SBPreCheckFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(SBPreCheckFragment instance) {
    // viewModelFactory is assigned before mAppStateManager. If the first provider throws,
    // mAppStateManager stays unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.ui.fragments.SBPreCheckFragment.viewModelFactory")
  public static void injectViewModelFactory(SBPreCheckFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Writes the field mAppStateManager, whose name differs from SBPermissionSetupFragment's
  // appStateManager field. The signature string must match this class's field name.
  @InjectedFieldSignature("com.zenrivio.safebrowsing.ui.fragments.SBPreCheckFragment.mAppStateManager")
  public static void injectMAppStateManager(SBPreCheckFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
