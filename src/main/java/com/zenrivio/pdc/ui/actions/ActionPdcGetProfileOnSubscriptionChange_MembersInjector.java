/*
 * Field-injects an ActionPdcGetProfileOnSubscriptionChange with an AppStateManager, a
 * FeatureManager, a PDCManager and an EntitledFeatures. injectMembers resolves the providers one
 * at a time in that order and assigns each result directly to the instance's field through its
 * static setter. If a provider throws, the fields before it are already written and the rest stay
 * unset, so the instance is left half injected. The instance must already be constructed, and the
 * four target fields must be reachable from this package for the assignments to compile.
 */
package com.zenrivio.pdc.ui.actions;

import com.android.mcafee.entitlement.EntitledFeatures;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.sdk.pdc.PDCManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionPdcGetProfileOnSubscriptionChange_MembersInjector implements MembersInjector<ActionPdcGetProfileOnSubscriptionChange> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  private final Provider<EntitledFeatures> entitledFeaturesProvider;

  public ActionPdcGetProfileOnSubscriptionChange_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<PDCManager> pdcManagerProvider,
      Provider<EntitledFeatures> entitledFeaturesProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.pdcManagerProvider = pdcManagerProvider;
    this.entitledFeaturesProvider = entitledFeaturesProvider;
  }

  public static MembersInjector<ActionPdcGetProfileOnSubscriptionChange> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<PDCManager> pdcManagerProvider,
      Provider<EntitledFeatures> entitledFeaturesProvider) {
    return new ActionPdcGetProfileOnSubscriptionChange_MembersInjector(appStateManagerProvider, featureManagerProvider, pdcManagerProvider, entitledFeaturesProvider);
  }

  // Four separate get() calls, one per field, in the order app state, features, PDC manager,
  // entitlements. Re-injecting the same instance overwrites all four with fresh provider results.
  @Override
  public void injectMembers(ActionPdcGetProfileOnSubscriptionChange instance) {
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectMPDCManager(instance, pdcManagerProvider.get());
    injectMEntitledFeatures(instance, entitledFeaturesProvider.get());
  }

  // The annotation names the target field by its fully qualified name. The setter stores whatever
  // value it gets, null included.
  @InjectedFieldSignature("com.zenrivio.pdc.ui.actions.ActionPdcGetProfileOnSubscriptionChange.mAppStateManager")
  public static void injectMAppStateManager(ActionPdcGetProfileOnSubscriptionChange instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  // A static setter that a component can call for this one field without building the injector.
  @InjectedFieldSignature("com.zenrivio.pdc.ui.actions.ActionPdcGetProfileOnSubscriptionChange.mFeatureManager")
  public static void injectMFeatureManager(ActionPdcGetProfileOnSubscriptionChange instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  // Writes the PDC manager field directly. Nothing here checks whether the field was already set.
  @InjectedFieldSignature("com.zenrivio.pdc.ui.actions.ActionPdcGetProfileOnSubscriptionChange.mPDCManager")
  public static void injectMPDCManager(ActionPdcGetProfileOnSubscriptionChange instance,
      PDCManager mPDCManager) {
    instance.mPDCManager = mPDCManager;
  }

  // The last field set by injectMembers, so it is the one left unset if any earlier provider
  // fails.
  @InjectedFieldSignature("com.zenrivio.pdc.ui.actions.ActionPdcGetProfileOnSubscriptionChange.mEntitledFeatures")
  public static void injectMEntitledFeatures(ActionPdcGetProfileOnSubscriptionChange instance,
      EntitledFeatures mEntitledFeatures) {
    instance.mEntitledFeatures = mEntitledFeatures;
  }
}
