/*
 * Fills three injected fields of a VSMService (mAppStateManager, mBackgroundInitializer and
 * mPermissionUtils) from Dagger providers. injectMembers fetches one value from each provider per
 * call and assigns them in that fixed order. Each static inject method sets a single field and can
 * be called on its own. The injector holds no state beyond the providers, so one instance can
 * inject any number of services.
 */
package com.zenrivio.vsm.ui;

import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMService_MembersInjector implements MembersInjector<VSMService> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public VSMService_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.backgroundInitializerProvider = backgroundInitializerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<VSMService> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new VSMService_MembersInjector(appStateManagerProvider, backgroundInitializerProvider, permissionUtilsProvider);
  }

  @Override
  public void injectMembers(VSMService instance) {
    // Each provider is queried at injection time, so whether a value is fresh or shared depends
    // only on how that provider is scoped.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.VSMService.mAppStateManager")
  public static void injectMAppStateManager(VSMService instance, AppStateManager mAppStateManager) {
    // Assigns the field directly, so the field must be visible from this package; a null value is
    // stored as it is.
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.VSMService.mBackgroundInitializer")
  public static void injectMBackgroundInitializer(VSMService instance,
      BackgroundInitializer mBackgroundInitializer) {
    instance.mBackgroundInitializer = mBackgroundInitializer;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.VSMService.mPermissionUtils")
  public static void injectMPermissionUtils(VSMService instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }
}
