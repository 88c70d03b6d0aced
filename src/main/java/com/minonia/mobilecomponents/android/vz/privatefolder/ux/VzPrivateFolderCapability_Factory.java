/*
 * Builds VzPrivateFolderCapability objects for Dagger from five dependency providers: log, root
 * navigation state, auth check helper, top bar action provider and feature manager. The
 * constructor or create stores the providers once. Each get() asks every provider for a value and
 * hands the results to newInstance, which calls the constructor directly. No scope is recorded and
 * the factory keeps no instance, so every get() yields a new capability.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderCapability_Factory implements Factory<VzPrivateFolderCapability> {
  private final Provider<Log> logProvider;

  private final Provider<RootNavState> navStateProvider;

  private final Provider<AuthCheckHelper> authCheckHelperProvider;

  private final Provider<TopBarActionProvider> topBarActionProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public VzPrivateFolderCapability_Factory(Provider<Log> logProvider,
      Provider<RootNavState> navStateProvider, Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.navStateProvider = navStateProvider;
    this.authCheckHelperProvider = authCheckHelperProvider;
    this.topBarActionProvider = topBarActionProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public VzPrivateFolderCapability get() {
    // Providers are queried left to right in constructor parameter order on every call, so a
    // provider that creates objects is invoked again for each capability built here.
    return newInstance(logProvider.get(), navStateProvider.get(), authCheckHelperProvider.get(), topBarActionProvider.get(), featureManagerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static VzPrivateFolderCapability_Factory create(Provider<Log> logProvider,
      Provider<RootNavState> navStateProvider, Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VzPrivateFolderCapability_Factory(logProvider, navStateProvider, authCheckHelperProvider, topBarActionProvider, featureManagerProvider);
  }

  /**
   * Bypasses the providers entirely, so callers must pass dependencies in the order the
   * VzPrivateFolderCapability constructor declares them.
   */
  public static VzPrivateFolderCapability newInstance(Log log, RootNavState navState,
      AuthCheckHelper authCheckHelper, TopBarActionProvider topBarActionProvider,
      FeatureManager featureManager) {
    return new VzPrivateFolderCapability(log, navState, authCheckHelper, topBarActionProvider, featureManager);
  }
}
