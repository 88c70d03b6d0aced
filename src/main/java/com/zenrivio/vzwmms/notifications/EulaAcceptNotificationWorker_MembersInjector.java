/*
 * Dagger-generated field injector for EulaAcceptNotificationWorker. It holds one provider per
 * dependency, and when injectMembers runs it pulls a value from each provider and writes it into
 * the fields of an already created worker. The public static inject methods do the same
 * single-field writes on their own. Until injectMembers or those methods are called, the worker's
 * fields stay unset.
 */
package com.zenrivio.vzwmms.notifications;

import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaAcceptNotificationWorker_MembersInjector implements MembersInjector<EulaAcceptNotificationWorker> {
  /**
   * The providers are stored unresolved, so a value is only fetched when injectMembers runs.
   */
  private final Provider<EulaNotificationManager> eulaNotificationManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  public EulaAcceptNotificationWorker_MembersInjector(
      Provider<EulaNotificationManager> eulaNotificationManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    this.eulaNotificationManagerProvider = eulaNotificationManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
  }

  public static MembersInjector<EulaAcceptNotificationWorker> create(
      Provider<EulaNotificationManager> eulaNotificationManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    return new EulaAcceptNotificationWorker_MembersInjector(eulaNotificationManagerProvider, partnerAppStateManagerProvider);
  }

  @Override
  public void injectMembers(EulaAcceptNotificationWorker instance) {
    // The notification manager is fetched and assigned first; if its provider throws,
    // partnerAppStateManager stays unset.
    injectEulaNotificationManager(instance, eulaNotificationManagerProvider.get());
    injectPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
  }

  /**
   * This assigns the field directly, so eulaNotificationManager must stay visible to this package
   * in the worker, with this name and type; the annotation records which field is written.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.notifications.EulaAcceptNotificationWorker.eulaNotificationManager")
  public static void injectEulaNotificationManager(EulaAcceptNotificationWorker instance,
      EulaNotificationManager eulaNotificationManager) {
    instance.eulaNotificationManager = eulaNotificationManager;
  }

  /**
   * The same direct write for partnerAppStateManager, with the same need for package visibility
   * and a matching name and type.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.notifications.EulaAcceptNotificationWorker.partnerAppStateManager")
  public static void injectPartnerAppStateManager(EulaAcceptNotificationWorker instance,
      PartnerAppStateManager partnerAppStateManager) {
    instance.partnerAppStateManager = partnerAppStateManager;
  }
}
