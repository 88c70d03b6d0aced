/*
 * Supplies a CardRuleEngine by calling DashboardModule.getCardRuleEngine with the module instance
 * and values drawn from three Providers. Each get() resolves all three Providers and invokes the
 * module method again. The result passes through Dagger's non-null check before it is returned.
 * create() is the static wiring point. getCardRuleEngine() is the static path that makes the call
 * and runs the check.
 */
package com.android.mcafee.ui.dashboard.dagger;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.ui.dashboard.ruleengine.CardRuleEngine;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DashboardModule_GetCardRuleEngineFactory implements Factory<CardRuleEngine> {
  /**
   * The module that actually constructs the rule engine. It stays fixed for the lifetime of this
   * factory.
   */
  private final DashboardModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public DashboardModule_GetCardRuleEngineFactory(DashboardModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  @Override
  public CardRuleEngine get() {
    // The argument order matches the module method: AppStateManager, PermissionUtils, then
    // AppLocalStateManager.
    return getCardRuleEngine(module, appStateManagerProvider.get(), permissionUtilsProvider.get(), appLocalStateManagerProvider.get());
  }

  public static DashboardModule_GetCardRuleEngineFactory create(DashboardModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new DashboardModule_GetCardRuleEngineFactory(module, appStateManagerProvider, permissionUtilsProvider, appLocalStateManagerProvider);
  }

  public static CardRuleEngine getCardRuleEngine(DashboardModule instance,
      AppStateManager appStateManager, PermissionUtils permissionUtils,
      AppLocalStateManager appLocalStateManager) {
    // A null from the module method raises NullPointerException here, so a null is never handed to
    // code that injects CardRuleEngine.
    return Preconditions.checkNotNullFromProvides(instance.getCardRuleEngine(appStateManager, permissionUtils, appLocalStateManager));
  }
}
