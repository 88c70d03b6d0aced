/*
 * Sets four dependencies on an existing SendPDAnalyticAction: a FeatureManager, a Subscription, a
 * BackgroundInitializer and an AppStateManager. The constructor or create stores one Provider per
 * dependency. injectMembers pulls a value from each provider and passes it to a static setter that
 * assigns the matching field directly. The static setters can also be called on their own to set
 * one field without going through the providers.
 */
package com.android.mcafee.activation.pd.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SendPDAnalyticAction_MembersInjector implements MembersInjector<SendPDAnalyticAction> {
  /**
   * There is one provider per injected field, and none of them is consulted until injectMembers
   * runs.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<BackgroundInitializer> backgroundInitializerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public SendPDAnalyticAction_MembersInjector(Provider<FeatureManager> featureManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.backgroundInitializerProvider = backgroundInitializerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  /**
   * Static entry point that does the same as the constructor. It returns the injector typed as
   * MembersInjector, so callers see only injectMembers.
   */
  public static MembersInjector<SendPDAnalyticAction> create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<BackgroundInitializer> backgroundInitializerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new SendPDAnalyticAction_MembersInjector(featureManagerProvider, subscriptionProvider, backgroundInitializerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(SendPDAnalyticAction instance) {
    // Fields are set in this order. If a provider throws partway, the fields set before it stay
    // set and the later ones keep their previous values.
    injectFeatureManager(instance, featureManagerProvider.get());
    injectSubscription(instance, subscriptionProvider.get());
    injectMBackgroundInitializer(instance, backgroundInitializerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * Each setter writes one field with no null check, so passing null leaves that field null.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.pd.action.SendPDAnalyticAction.featureManager")
  public static void injectFeatureManager(SendPDAnalyticAction instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.pd.action.SendPDAnalyticAction.subscription")
  public static void injectSubscription(SendPDAnalyticAction instance, Subscription subscription) {
    instance.subscription = subscription;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.pd.action.SendPDAnalyticAction.mBackgroundInitializer")
  public static void injectMBackgroundInitializer(SendPDAnalyticAction instance,
      BackgroundInitializer mBackgroundInitializer) {
    instance.mBackgroundInitializer = mBackgroundInitializer;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.pd.action.SendPDAnalyticAction.appStateManager")
  public static void injectAppStateManager(SendPDAnalyticAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
