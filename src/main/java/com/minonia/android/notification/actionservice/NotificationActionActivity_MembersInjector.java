/*
 * Fills the three injectable fields of a NotificationActionActivity from Dagger providers. The
 * constructor or create stores one provider per field. injectMembers then calls get on each
 * provider and passes the value to the matching static inject method, which assigns the activity
 * field directly. The static inject methods can also be called on their own to set a single field
 * without the other two.
 */
package com.minonia.android.notification.actionservice;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.notification.NotificationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class NotificationActionActivity_MembersInjector implements MembersInjector<NotificationActionActivity> {
  /**
   * Providers are stored instead of values, so each one is resolved only when injectMembers runs,
   * not when the injector is built.
   */
  private final Provider<NotificationActionServices> notificationActionServicesProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public NotificationActionActivity_MembersInjector(
      Provider<NotificationActionServices> notificationActionServicesProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.notificationActionServicesProvider = notificationActionServicesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  /**
   * Same as calling the constructor. The providers must be given in the order of services, manager
   * and coroutine context, because all three are positional.
   */
  public static MembersInjector<NotificationActionActivity> create(
      Provider<NotificationActionServices> notificationActionServicesProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new NotificationActionActivity_MembersInjector(notificationActionServicesProvider, notificationManagerProvider, coroutineContextProvider);
  }

  /**
   * Fields are set in this order: services, manager, coroutine context. Each provider's get runs
   * once per call, so injecting two activities asks every provider twice.
   */
  @Override
  public void injectMembers(NotificationActionActivity instance) {
    injectNotificationActionServices(instance, notificationActionServicesProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectCoroutineContextProvider(instance, coroutineContextProvider.get());
  }

  /**
   * The annotation names the target field. The assignment below reaches the field from another
   * class, so that field cannot be private.
   */
  @InjectedFieldSignature("com.minonia.android.notification.actionservice.NotificationActionActivity.notificationActionServices")
  public static void injectNotificationActionServices(NotificationActionActivity instance,
      NotificationActionServices notificationActionServices) {
    instance.notificationActionServices = notificationActionServices;
  }

  @InjectedFieldSignature("com.minonia.android.notification.actionservice.NotificationActionActivity.notificationManager")
  public static void injectNotificationManager(NotificationActionActivity instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("com.minonia.android.notification.actionservice.NotificationActionActivity.coroutineContextProvider")
  public static void injectCoroutineContextProvider(NotificationActionActivity instance,
      CoroutineContextProvider coroutineContextProvider) {
    instance.coroutineContextProvider = coroutineContextProvider;
  }
}
