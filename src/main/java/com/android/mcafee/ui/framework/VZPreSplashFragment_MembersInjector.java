/*
 * Fills six fields of a VZPreSplashFragment that was created elsewhere, so the fragment holds its
 * view model factory and five other dependencies without taking them in a constructor.
 * injectMembers asks each held provider for one value and passes it to a matching static method
 * that writes the field directly. This requires those fields to be reachable from this package and
 * not private. The static create builds the injector from six providers, and the static inject
 * methods can also be called one at a time to set a single field.
 */
package com.android.mcafee.ui.framework;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VZPreSplashFragment_MembersInjector implements MembersInjector<VZPreSplashFragment> {
  // Provider fields keep the m prefix of the fragment fields they feed, so
  // mViewModelFactoryProvider supplies mViewModelFactory.
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<ModuleStateManager> mModuleStateManagerProvider;

  private final Provider<AppStateManager> mAppStateManagerProvider;

  private final Provider<CommonPhoneUtils> mCommonPhoneUtilsProvider;

  private final Provider<BackgroundInitializer> mBackgroundInitializerProvider;

  private final Provider<LedgerManager> mLedgerManagerProvider;

  public VZPreSplashFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ModuleStateManager> mModuleStateManagerProvider,
      Provider<AppStateManager> mAppStateManagerProvider,
      Provider<CommonPhoneUtils> mCommonPhoneUtilsProvider,
      Provider<BackgroundInitializer> mBackgroundInitializerProvider,
      Provider<LedgerManager> mLedgerManagerProvider) {
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mModuleStateManagerProvider = mModuleStateManagerProvider;
    this.mAppStateManagerProvider = mAppStateManagerProvider;
    this.mCommonPhoneUtilsProvider = mCommonPhoneUtilsProvider;
    this.mBackgroundInitializerProvider = mBackgroundInitializerProvider;
    this.mLedgerManagerProvider = mLedgerManagerProvider;
  }

  public static MembersInjector<VZPreSplashFragment> create(
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ModuleStateManager> mModuleStateManagerProvider,
      Provider<AppStateManager> mAppStateManagerProvider,
      Provider<CommonPhoneUtils> mCommonPhoneUtilsProvider,
      Provider<BackgroundInitializer> mBackgroundInitializerProvider,
      Provider<LedgerManager> mLedgerManagerProvider) {
    return new VZPreSplashFragment_MembersInjector(mViewModelFactoryProvider, mModuleStateManagerProvider, mAppStateManagerProvider, mCommonPhoneUtilsProvider, mBackgroundInitializerProvider, mLedgerManagerProvider);
  }

  @Override
  public void injectMembers(VZPreSplashFragment instance) {
    // Fields are written in this order, view model factory first and ledger manager last. If a
    // provider throws partway through, the fields before it are already set and the rest keep
    // their earlier values.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMModuleStateManager(instance, mModuleStateManagerProvider.get());
    injectMAppStateManager(instance, mAppStateManagerProvider.get());
    injectMCommonPhoneUtils(instance, mCommonPhoneUtilsProvider.get());
    // Each injectMembers call asks every provider again, so a second call replaces all six fields
    // with new provider results.
    injectMBackgroundInitializer(instance, mBackgroundInitializerProvider.get());
    injectMLedgerManager(instance, mLedgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.VZPreSplashFragment.mAppStateManager")
  public static void injectMAppStateManager(VZPreSplashFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.VZPreSplashFragment.mBackgroundInitializer")
  public static void injectMBackgroundInitializer(VZPreSplashFragment instance,
      BackgroundInitializer mBackgroundInitializer) {
    instance.mBackgroundInitializer = mBackgroundInitializer;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.VZPreSplashFragment.mCommonPhoneUtils")
  public static void injectMCommonPhoneUtils(VZPreSplashFragment instance,
      CommonPhoneUtils mCommonPhoneUtils) {
    instance.mCommonPhoneUtils = mCommonPhoneUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.VZPreSplashFragment.mLedgerManager")
  public static void injectMLedgerManager(VZPreSplashFragment instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.framework.VZPreSplashFragment.mModuleStateManager")
  public static void injectMModuleStateManager(VZPreSplashFragment instance,
      ModuleStateManager mModuleStateManager) {
    instance.mModuleStateManager = mModuleStateManager;
  }

  // Assigns only the reference and creates no view model; like the other five setters, it
  // overwrites any earlier value without a check.
  @InjectedFieldSignature("com.android.mcafee.ui.framework.VZPreSplashFragment.mViewModelFactory")
  public static void injectMViewModelFactory(VZPreSplashFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
