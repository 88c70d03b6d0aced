/*
 * Dagger-generated factory that builds an EulaNotificationManager from five dependencies. The
 * graph obtains it through create, passing one provider for each constructor argument. Each get
 * call asks every provider for a value and passes the results, in constructor order, to
 * newInstance, which calls the constructor directly. Nothing is cached here, so every get
 * constructs a new manager.
 */
package com.zenrivio.vzwmms.notifications;

import android.app.Application;

import com.android.mcafee.time.TimeUtil;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vzwmms.providers.ExternalConfigProvider;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaNotificationManager_Factory implements Factory<EulaNotificationManager> {
  /**
   * Providers are kept as they are given and not resolved at creation; each dependency is fetched
   * only when get builds a manager.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<VZExternalDataProvider> vzExternalDataProviderProvider;

  private final Provider<ExternalConfigProvider> externalConfigProviderProvider;

  private final Provider<TimeUtil> timeUtilProvider;

  public EulaNotificationManager_Factory(Provider<Application> applicationProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZExternalDataProvider> vzExternalDataProviderProvider,
      Provider<ExternalConfigProvider> externalConfigProviderProvider,
      Provider<TimeUtil> timeUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.vzExternalDataProviderProvider = vzExternalDataProviderProvider;
    this.externalConfigProviderProvider = externalConfigProviderProvider;
    this.timeUtilProvider = timeUtilProvider;
  }

  @Override
  public EulaNotificationManager get() {
    // The providers are queried in argument order: application, partner app state, external data,
    // external config, then time utility. A provider that throws stops the build before the
    // constructor runs.
    return newInstance(applicationProvider.get(), partnerAppStateManagerProvider.get(), vzExternalDataProviderProvider.get(), externalConfigProviderProvider.get(), timeUtilProvider.get());
  }

  /**
   * Equivalent to the public constructor; the providers are kept unchanged for later get calls.
   */
  public static EulaNotificationManager_Factory create(
      Provider<Application> applicationProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZExternalDataProvider> vzExternalDataProviderProvider,
      Provider<ExternalConfigProvider> externalConfigProviderProvider,
      Provider<TimeUtil> timeUtilProvider) {
    return new EulaNotificationManager_Factory(applicationProvider, partnerAppStateManagerProvider, vzExternalDataProviderProvider, externalConfigProviderProvider, timeUtilProvider);
  }

  /**
   * Bypasses the providers and forwards the five arguments to the constructor in the same order,
   * so a caller that already holds the objects can build a manager directly.
   */
  public static EulaNotificationManager newInstance(Application application,
      PartnerAppStateManager partnerAppStateManager, VZExternalDataProvider vzExternalDataProvider,
      ExternalConfigProvider externalConfigProvider, TimeUtil timeUtil) {
    return new EulaNotificationManager(application, partnerAppStateManager, vzExternalDataProvider, externalConfigProvider, timeUtil);
  }
}
