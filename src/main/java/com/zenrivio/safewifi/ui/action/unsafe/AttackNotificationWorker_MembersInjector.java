/*
 * Fills three fields on an existing AttackNotificationWorker, namely two state managers and a
 * permission helper, from providers stored once by the constructor or create. Each injectMembers
 * call asks every provider for a value and passes it to that field's static setter. The worker
 * object must already exist, because the injector never builds it.
 */
package com.zenrivio.safewifi.ui.action.unsafe;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AttackNotificationWorker_MembersInjector implements MembersInjector<AttackNotificationWorker> {
  /**
   * Only providers are kept, and each injection pulls a new get() result. Whether that result is a
   * shared object depends on the provider's binding, not on this class.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public AttackNotificationWorker_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  public static MembersInjector<AttackNotificationWorker> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new AttackNotificationWorker_MembersInjector(appStateManagerProvider, appLocalStateManagerProvider, permissionUtilsProvider);
  }

  /**
   * Three get() calls run in a fixed order, one per field; a second call on the same worker
   * replaces all three fields.
   */
  @Override
  public void injectMembers(AttackNotificationWorker instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.unsafe.AttackNotificationWorker.appStateManager")
  public static void injectAppStateManager(AttackNotificationWorker instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.unsafe.AttackNotificationWorker.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(AttackNotificationWorker instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  /**
   * Stores whatever it receives, null included, with no check; the field must be visible from this
   * package.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.unsafe.AttackNotificationWorker.mPermissionUtils")
  public static void injectMPermissionUtils(AttackNotificationWorker instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }
}
