/*
 * Builds VzPrivateFolderWelcomeViewModel for Dagger from eight providers: a logger, the
 * OttManager, root navigation state, exit helper, auth session, preference manager, drop-off rate
 * analytics and the welcome model. create keeps the providers, and each get reads every provider
 * and passes the values through newInstance to the constructor in that order. The binding is
 * unscoped, so each call returns a new view model, while dependencies such as PreferenceManager
 * may be reused by whatever provider supplies them.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.analytics.PrivateFolderDropOffRateAnalytics;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession;
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.model.PrivateFolderWelcomeModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.exit.ExitHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means the component keeps no copy of the view model between requests.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderWelcomeViewModel_Factory implements Factory<VzPrivateFolderWelcomeViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<OttManager> ottManagerProvider;

  /**
   * Takes the root-level navigation state, unlike the home navigation state used by the
   * suggested-upload factories.
   */
  private final Provider<RootNavState> navStateProvider;

  private final Provider<ExitHelper> exitHelperProvider;

  private final Provider<PrivateFolderAuthSession> authSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<PrivateFolderDropOffRateAnalytics> pfDropOffRateAnalyticsProvider;

  private final Provider<PrivateFolderWelcomeModel> modelProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public VzPrivateFolderWelcomeViewModel_Factory(Provider<Log> logProvider,
      Provider<OttManager> ottManagerProvider, Provider<RootNavState> navStateProvider,
      Provider<ExitHelper> exitHelperProvider,
      Provider<PrivateFolderAuthSession> authSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PrivateFolderDropOffRateAnalytics> pfDropOffRateAnalyticsProvider,
      Provider<PrivateFolderWelcomeModel> modelProvider) {
    this.logProvider = logProvider;
    this.ottManagerProvider = ottManagerProvider;
    this.navStateProvider = navStateProvider;
    this.exitHelperProvider = exitHelperProvider;
    this.authSessionProvider = authSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.pfDropOffRateAnalyticsProvider = pfDropOffRateAnalyticsProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public VzPrivateFolderWelcomeViewModel get() {
    // One call triggers eight provider reads in a fixed order; a provider that fails stops
    // construction before the view model exists.
    return newInstance(logProvider.get(), ottManagerProvider.get(), navStateProvider.get(), exitHelperProvider.get(), authSessionProvider.get(), preferenceManagerProvider.get(), pfDropOffRateAnalyticsProvider.get(), modelProvider.get());
  }

  public static VzPrivateFolderWelcomeViewModel_Factory create(Provider<Log> logProvider,
      Provider<OttManager> ottManagerProvider, Provider<RootNavState> navStateProvider,
      Provider<ExitHelper> exitHelperProvider,
      Provider<PrivateFolderAuthSession> authSessionProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PrivateFolderDropOffRateAnalytics> pfDropOffRateAnalyticsProvider,
      Provider<PrivateFolderWelcomeModel> modelProvider) {
    return new VzPrivateFolderWelcomeViewModel_Factory(logProvider, ottManagerProvider, navStateProvider, exitHelperProvider, authSessionProvider, preferenceManagerProvider, pfDropOffRateAnalyticsProvider, modelProvider);
  }

  /**
   * Static entry for code that already has the eight dependencies; its parameter order matches the
   * view model constructor, and get relies on that same order.
   */
  public static VzPrivateFolderWelcomeViewModel newInstance(Log log, OttManager ottManager,
      RootNavState navState, ExitHelper exitHelper, PrivateFolderAuthSession authSession,
      PreferenceManager preferenceManager, PrivateFolderDropOffRateAnalytics pfDropOffRateAnalytics,
      PrivateFolderWelcomeModel model) {
    return new VzPrivateFolderWelcomeViewModel(log, ottManager, navState, exitHelper, authSession, preferenceManager, pfDropOffRateAnalytics, model);
  }
}
