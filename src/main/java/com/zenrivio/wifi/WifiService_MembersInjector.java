/*
 * Supplies a WifiService with its notification manager, local state manager and app state manager
 * through field injection. The constructor and create keep one Dagger provider per field.
 * injectMembers resolves them in that order and passes each value to a static setter that writes
 * the field directly. The service object is created outside this class and only handed in, so its
 * fields are set only after injectMembers has run on it.
 */
package com.zenrivio.wifi;

import com.android.mcafee.notification.AppNotificationManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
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
public final class WifiService_MembersInjector implements MembersInjector<WifiService> {
  // Notification manager provider. It is resolved first, so a failure here means this call sets
  // none of the three fields.
  private final Provider<AppNotificationManager> appNotificationManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public WifiService_MembersInjector(Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.appNotificationManagerProvider = appNotificationManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<WifiService> create(
      Provider<AppNotificationManager> appNotificationManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    // Wraps the providers only; each later injectMembers call resolves all three again.
    return new WifiService_MembersInjector(appNotificationManagerProvider, appLocalStateManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(WifiService instance) {
    injectMAppNotificationManager(instance, appNotificationManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.wifi.WifiService.mAppNotificationManager")
  public static void injectMAppNotificationManager(WifiService instance,
      AppNotificationManager mAppNotificationManager) {
    // Plain field writes, so the fields must stay non-private and in this package. Each annotation
    // string must name the field being assigned, so renaming a field means changing both.
    instance.mAppNotificationManager = mAppNotificationManager;
  }

  @InjectedFieldSignature("com.zenrivio.wifi.WifiService.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(WifiService instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.wifi.WifiService.mAppStateManager")
  public static void injectMAppStateManager(WifiService instance, AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
