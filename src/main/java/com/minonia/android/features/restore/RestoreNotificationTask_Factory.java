/*
 * Builds RestoreNotificationTask objects for assisted injection: eight dependencies come from
 * Providers held by the factory, and a callback and a channel number come from each caller. get
 * resolves every provider at the moment of the call and passes the results, followed by the
 * caller's two arguments, to newInstance. newInstance calls the task constructor directly. create
 * is a static equivalent of the constructor.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestoreNotificationTask_Factory {
  /**
   * Each provider is read again on every get call, so whether two tasks share a dependency depends
   * only on how that provider is bound.
   */
  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<ClientSyncUtil> clientSyncUtilProvider;

  /**
   * Only stores the providers; none of them is resolved here, so building the factory never
   * creates a dependency.
   */
  public RestoreNotificationTask_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider) {
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.messageMinderSDKManagerProvider = messageMinderSDKManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.clientSyncUtilProvider = clientSyncUtilProvider;
  }

  /**
   * Gives the same result as calling the constructor with the same eight providers in the same
   * order.
   */
  public static RestoreNotificationTask_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<MessageMinderSDKManager> messageMinderSDKManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<ClientSyncUtil> clientSyncUtilProvider) {
    return new RestoreNotificationTask_Factory(logProvider, contextPoolProvider, messageMinderSDKManagerProvider, preferencesEndPointProvider, notificationManagerProvider, rcsFeatureVerifierProvider, clientSyncManagerFactoryProvider, clientSyncUtilProvider);
  }

  /**
   * Arguments go to the RestoreNotificationTask constructor in exactly this order, so reordering
   * parameters on either side must be done on both. The last two, callback and channel, are the
   * per-call values and are not checked here.
   */
  public static RestoreNotificationTask newInstance(Log log,
      CoroutineContextProvider contextPool, MessageMinderSDKManager messageMinderSDKManager,
      PreferencesEndPoint preferencesEndPoint, NotificationManager notificationManager,
      RcsFeatureVerifier rcsFeatureVerifier, ClientSyncManagerFactory clientSyncManagerFactory,
      ClientSyncUtil clientSyncUtil, GuiCallback<Boolean> callback, int channel) {
    return new RestoreNotificationTask(log, contextPool, messageMinderSDKManager, preferencesEndPoint, notificationManager, rcsFeatureVerifier, clientSyncManagerFactory, clientSyncUtil, callback, channel);
  }

  /**
   * Providers are resolved in field order before the task exists. The callback and channel pass
   * through unchanged, so a null callback or any int channel reaches the task as given.
   */
  public RestoreNotificationTask get(GuiCallback<Boolean> callback, int channel) {
    return newInstance(logProvider.get(), contextPoolProvider.get(), messageMinderSDKManagerProvider.get(), preferencesEndPointProvider.get(), notificationManagerProvider.get(), rcsFeatureVerifierProvider.get(), clientSyncManagerFactoryProvider.get(), clientSyncUtilProvider.get(), callback, channel);
  }
}
