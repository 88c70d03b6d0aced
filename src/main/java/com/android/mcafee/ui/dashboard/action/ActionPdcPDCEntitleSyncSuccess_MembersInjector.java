/*
 * Populates four fields of an ActionPdcPDCEntitleSyncSuccess (mAppStateManager, mEntitledFeatures,
 * mPDCManager and mModuleStateManager) from Providers captured at construction. injectMembers
 * fetches one value per provider and passes it to a matching public static setter, and each setter
 * only assigns its field. The setters can also be called one at a time outside any injector, for
 * example in a test that sets only mPDCManager.
 */
package com.android.mcafee.ui.dashboard.action;

import com.android.mcafee.entitlement.EntitledFeatures;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.pdc.impl.storage.ModuleStateManager;
import com.zenrivio.sdk.pdc.PDCManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionPdcPDCEntitleSyncSuccess_MembersInjector implements MembersInjector<ActionPdcPDCEntitleSyncSuccess> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<EntitledFeatures> entitledFeaturesProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  /**
   * Only stores the providers; none is called here, so a failing provider fails at injection time
   * rather than at construction.
   */
  public ActionPdcPDCEntitleSyncSuccess_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<EntitledFeatures> entitledFeaturesProvider,
      Provider<PDCManager> pdcManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.entitledFeaturesProvider = entitledFeaturesProvider;
    this.pdcManagerProvider = pdcManagerProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  /**
   * Returns the same injector the constructor would build; its parameter order matches the
   * constructor and the order of fields in injectMembers.
   */
  public static MembersInjector<ActionPdcPDCEntitleSyncSuccess> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<EntitledFeatures> entitledFeaturesProvider,
      Provider<PDCManager> pdcManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new ActionPdcPDCEntitleSyncSuccess_MembersInjector(appStateManagerProvider, entitledFeaturesProvider, pdcManagerProvider, moduleStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionPdcPDCEntitleSyncSuccess instance) {
    // Each provider is queried once, in this order; a provider that throws stops the sequence and
    // leaves the later fields with their prior values.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMEntitledFeatures(instance, entitledFeaturesProvider.get());
    injectMPDCManager(instance, pdcManagerProvider.get());
    injectMModuleStateManager(instance, moduleStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.ActionPdcPDCEntitleSyncSuccess.mAppStateManager")
  public static void injectMAppStateManager(ActionPdcPDCEntitleSyncSuccess instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.ActionPdcPDCEntitleSyncSuccess.mEntitledFeatures")
  public static void injectMEntitledFeatures(ActionPdcPDCEntitleSyncSuccess instance,
      EntitledFeatures mEntitledFeatures) {
    instance.mEntitledFeatures = mEntitledFeatures;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.ActionPdcPDCEntitleSyncSuccess.mPDCManager")
  public static void injectMPDCManager(ActionPdcPDCEntitleSyncSuccess instance,
      PDCManager mPDCManager) {
    // Plain assignment without a null check, the same as every other setter in this injector.
    instance.mPDCManager = mPDCManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.ActionPdcPDCEntitleSyncSuccess.mModuleStateManager")
  public static void injectMModuleStateManager(ActionPdcPDCEntitleSyncSuccess instance,
      ModuleStateManager mModuleStateManager) {
    instance.mModuleStateManager = mModuleStateManager;
  }
}
