package com.zenrivio.verizonoobe.action;

import com.android.mcafee.features.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the injected fields of SetupWizardPostEulaCompleteFailedAction by writing them directly, so those fields cannot be private.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SetupWizardPostEulaCompleteFailedAction_MembersInjector implements MembersInjector<SetupWizardPostEulaCompleteFailedAction> {
  private final Provider<FeatureManager> featureManagerProvider;

  public SetupWizardPostEulaCompleteFailedAction_MembersInjector(Provider<FeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<SetupWizardPostEulaCompleteFailedAction> create(Provider<FeatureManager> featureManagerProvider) {
    return new SetupWizardPostEulaCompleteFailedAction_MembersInjector(featureManagerProvider);
  }

  @Override
  public void injectMembers(SetupWizardPostEulaCompleteFailedAction instance) {
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.verizonoobe.action.SetupWizardPostEulaCompleteFailedAction.featureManager")
  public static void injectFeatureManager(SetupWizardPostEulaCompleteFailedAction instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
