/*
 * Injects an AppStateManager and a FeatureManager into an ActionBandwidthScheduler that already
 * exists, writing them into its mAppStateManager and featureManager fields through two static
 * methods that injectMembers calls in that order.
 */
package com.zenrivio.vpn.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionBandwidthScheduler_MembersInjector implements MembersInjector<ActionBandwidthScheduler> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Holds providers rather than values, so nothing is resolved until injectMembers.
   */
  public ActionBandwidthScheduler_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<ActionBandwidthScheduler> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ActionBandwidthScheduler_MembersInjector(appStateManagerProvider, featureManagerProvider);
  }

  /**
   * Both providers are queried on each call; the scheduler must not read either field before this
   * has run.
   */
  @Override
  public void injectMembers(ActionBandwidthScheduler instance) {
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * The annotation names the field this method writes; it sits in the same package as the
   * scheduler, so the field must not be private.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionBandwidthScheduler.mAppStateManager")
  public static void injectMAppStateManager(ActionBandwidthScheduler instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionBandwidthScheduler.featureManager")
  public static void injectFeatureManager(ActionBandwidthScheduler instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
