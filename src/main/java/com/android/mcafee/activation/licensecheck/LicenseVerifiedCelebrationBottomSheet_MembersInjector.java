/*
 * Fills the AppStateManager and ViewModelProvider.Factory fields of a
 * LicenseVerifiedCelebrationBottomSheet once it exists. injectMembers reads each provider once and
 * sends the value through a static setter that assigns the field directly. Until injection has
 * run, both fields keep their default values.
 */
package com.android.mcafee.activation.licensecheck;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LicenseVerifiedCelebrationBottomSheet_MembersInjector implements MembersInjector<LicenseVerifiedCelebrationBottomSheet> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LicenseVerifiedCelebrationBottomSheet_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LicenseVerifiedCelebrationBottomSheet> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LicenseVerifiedCelebrationBottomSheet_MembersInjector(appStateManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LicenseVerifiedCelebrationBottomSheet instance) {
    // Here the state manager is set first and the factory second, the reverse of the license check
    // fragment injector. Neither setter reads the other field, so the two assignments do not
    // depend on each other.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.licensecheck.LicenseVerifiedCelebrationBottomSheet.mAppStateManager")
  public static void injectMAppStateManager(LicenseVerifiedCelebrationBottomSheet instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.licensecheck.LicenseVerifiedCelebrationBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(LicenseVerifiedCelebrationBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This overwrites any factory already in the field without checking for null.
    instance.viewModelFactory = viewModelFactory;
  }
}
