/*
 * Dagger-generated field injector for EulaRejectNotificationWorker, mirroring the accept worker's
 * injector. It keeps a provider for the notification manager and one for the partner app state
 * manager. injectMembers resolves both providers and assigns the results to an existing worker,
 * and the static inject methods let each field be set on its own.
 */
package com.zenrivio.vzwmms.notifications;

import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaRejectNotificationWorker_MembersInjector implements MembersInjector<EulaRejectNotificationWorker> {
  /**
   * Nothing is resolved when the injector is built; every injectMembers call asks each provider
   * again.
   */
  private final Provider<EulaNotificationManager> eulaNotificationManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  public EulaRejectNotificationWorker_MembersInjector(
      Provider<EulaNotificationManager> eulaNotificationManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    this.eulaNotificationManagerProvider = eulaNotificationManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
  }

  public static MembersInjector<EulaRejectNotificationWorker> create(
      Provider<EulaNotificationManager> eulaNotificationManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    return new EulaRejectNotificationWorker_MembersInjector(eulaNotificationManagerProvider, partnerAppStateManagerProvider);
  }

  @Override
  public void injectMembers(EulaRejectNotificationWorker instance) {
    // The order is fixed: the notification manager first, then the partner app state manager. An
    // exception from the first provider leaves the second field untouched.
    injectEulaNotificationManager(instance, eulaNotificationManagerProvider.get());
    injectPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
  }

  /**
   * The direct assignment requires eulaNotificationManager to keep this name and type and to stay
   * non-private in EulaRejectNotificationWorker.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.notifications.EulaRejectNotificationWorker.eulaNotificationManager")
  public static void injectEulaNotificationManager(EulaRejectNotificationWorker instance,
      EulaNotificationManager eulaNotificationManager) {
    instance.eulaNotificationManager = eulaNotificationManager;
  }

  /**
   * partnerAppStateManager has the same constraint: it is written directly, so its declaration
   * must match this name and type.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.notifications.EulaRejectNotificationWorker.partnerAppStateManager")
  public static void injectPartnerAppStateManager(EulaRejectNotificationWorker instance,
      PartnerAppStateManager partnerAppStateManager) {
    instance.partnerAppStateManager = partnerAppStateManager;
  }
}
