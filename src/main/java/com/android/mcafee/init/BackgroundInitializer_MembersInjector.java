/*
 * Fills five fields of a BackgroundInitializer through Dagger field injection. The injector holds
 * one Provider per dependency. injectMembers calls get on each one in a fixed order and passes the
 * value to a static setter for that field. Each setter assigns the field directly, which requires
 * the field to be visible from this package. The setters are public, so other code can also call
 * them one at a time.
 */
package com.android.mcafee.init;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.notification.AppNotificationManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.zenrivio.android.debug.FileLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BackgroundInitializer_MembersInjector implements MembersInjector<BackgroundInitializer> {
  /**
   * Each provider is asked again on every injectMembers call; whether callers share one instance
   * depends on the provider's scope.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppNotificationManager> appNotificationManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<FileLogger.ClearPolicy> clearPolicyProvider;

  /**
   * Stores the providers without checking for null and without calling them; dependencies are
   * resolved only when injectMembers runs.
   */
  public BackgroundInitializer_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<Subscription> subscriptionProvider, Provider<FileLogger.ClearPolicy> clearPolicyProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appNotificationManagerProvider = appNotificationManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.clearPolicyProvider = clearPolicyProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<BackgroundInitializer> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<Subscription> subscriptionProvider, Provider<FileLogger.ClearPolicy> clearPolicyProvider) {
    return new BackgroundInitializer_MembersInjector(appStateManagerProvider, ledgerManagerProvider, appNotificationManagerProvider, subscriptionProvider, clearPolicyProvider);
  }

  @Override
  public void injectMembers(BackgroundInitializer instance) {
    // If a provider's get throws, the exception propagates: fields assigned earlier in this
    // sequence stay set and the later ones stay untouched.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectMAppNotificationManager(instance, appNotificationManagerProvider.get());
    injectMSubscription(instance, subscriptionProvider.get());
    injectMClearPolicy(instance, clearPolicyProvider.get());
  }

  /**
   * The annotation names the exact field this method writes.
   */
  @InjectedFieldSignature("com.android.mcafee.init.BackgroundInitializer.mAppStateManager")
  public static void injectMAppStateManager(BackgroundInitializer instance,
      AppStateManager mAppStateManager) {
    // Writes the field even if it already holds a value.
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.init.BackgroundInitializer.mLedgerManager")
  public static void injectMLedgerManager(BackgroundInitializer instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.android.mcafee.init.BackgroundInitializer.mAppNotificationManager")
  public static void injectMAppNotificationManager(BackgroundInitializer instance,
      AppNotificationManager mAppNotificationManager) {
    instance.mAppNotificationManager = mAppNotificationManager;
  }

  @InjectedFieldSignature("com.android.mcafee.init.BackgroundInitializer.mSubscription")
  public static void injectMSubscription(BackgroundInitializer instance,
      Subscription mSubscription) {
    instance.mSubscription = mSubscription;
  }

  @InjectedFieldSignature("com.android.mcafee.init.BackgroundInitializer.mClearPolicy")
  public static void injectMClearPolicy(BackgroundInitializer instance, FileLogger.ClearPolicy mClearPolicy) {
    instance.mClearPolicy = mClearPolicy;
  }
}
