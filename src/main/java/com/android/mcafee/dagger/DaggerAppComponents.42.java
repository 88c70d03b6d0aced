package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.ui.framework.BaseActivity;
import com.android.mcafee.ui.framework.BaseActivity_MembersInjector;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root Dagger component for the application. It holds the installed modules and the
 * application-wide providers, and it is the parent that every activity and fragment subcomponent
 * reads shared bindings from. The module fields are final and set once, so a component instance
 * always keeps the same module objects.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private final LoggerModule loggerModule;

  private final PDCManagerModule pdcManagerModule;

  private final Application application;

  private final ModuleStateManagerModule moduleStateManagerModule;

  private final ConfigProviderModule configProviderModule;

  private final AppNotificationModule appNotificationModule;

  private final Auth0CustomClaimsModule auth0CustomClaimsModule;

  private final VPNManagerUIModule vpnManagerUIModule;

  private final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule;

  private final TransUnionModule transUnionModule;

  /**
   * This self-reference is set in a field initializer, so it holds a value before any constructor
   * body or initialize step runs. It is handed to each nested factory so that fragment
   * subcomponents can reach the root providers through it.
   */
  private final DaggerAppComponents appComponents = this;

  /**
   * Root provider for the Application instance. It is non-final for the same reason as the factory
   * providers below: it is assigned after construction, not at declaration.
   */
  private Provider<Application> applicationProvider;

  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  /**
   * The root-level factory providers are not final because they are assigned after construction,
   * not at declaration. They stay null until that assignment, so nothing may resolve a
   * subcomponent factory through them before then.
   */
  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory> exploreNewFeaturesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory> childLinkDownloadFragmentFactoryProvider;

  private Provider<FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory> createAppleIdFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory> addAppleIdBottomSheetSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory> createAppleIdBottomSheetSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory> supportFragmentFactoryProvider;

  private Provider<FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.Factory> myNotificationsFragmentFactoryProvider;

  private Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory> newBreachesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory> addressedBreachesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory> noInternetFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory> errorSupportFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;

  /**
   * Activity-scoped subcomponent for BaseActivity. It is a static nested class, so it reaches the
   * root only through the explicit appComponents field and never through an implicit outer
   * instance. Fragments injected from this activity resolve their factories from the providers
   * declared here rather than from the root's fields.
   */
  private static final class BaseActivitySubcomponentImpl implements ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent {
    /**
     * Self-reference passed into each fragment factory so that fragment subcomponents become
     * children of this activity subcomponent. Because it is a field initializer, it is set before
     * initialize() runs.
     */
    private final BaseActivitySubcomponentImpl baseActivitySubcomponentImpl = this;

    /**
     * Parent component. Every fragment factory built below receives this reference together with
     * baseActivitySubcomponentImpl, so fragments can resolve bindings from both the root scope and
     * the activity scope.
     */
    private final DaggerAppComponents appComponents;

    /**
     * These providers cover more fragments than the root's own list. EULA, trial-expired,
     * troubleshoot, what's-new, rating dialogs, permission and bottom-sheet screens appear only
     * here, so those fragments can be injected only when they are hosted under a BaseActivity
     * subcomponent.
     */
    private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory> addAppleIdBottomSheetSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory> addressedBreachesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory> appRatingDialogFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.Factory> appRatingReviewDialogFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.Factory> aRNotEnabledScreenSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory> childLinkDownloadFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory> createAppleIdBottomSheetSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory> createAppleIdFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.Factory> eULAFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory> errorSupportFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory> exploreNewFeaturesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory> feedbackNegativeConfirmationFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.Factory> myNotificationsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory> newBreachesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory> noInternetFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.Factory> notificationPermissionFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent.Factory> postEulaServicesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.Factory> pScoreEducationBottomSheetSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory> supportFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.Factory> troubleshootFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory> trialExpiredFragmentSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory> vPNProtectionBottomSheetSubcomponentFactoryProvider;

    private Provider<FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.Factory> whatsNewFragmentSubcomponentFactoryProvider;

    /**
     * The body reads only the subcomponent's own fields, not baseActivityParam, so every factory
     * is built the same way whichever activity instance is being injected. The order of the
     * assignments does not matter, because each get() is called only later, when a fragment is
     * injected.
     */
    private void initialize(final BaseActivity baseActivityParam) {
      // Each of these providers builds a new factory object on every get() call, with no caching.
      // A factory holds only the root component and this activity subcomponent, so fragments made
      // from separate factories still share the same parent scopes. Until this method has run,
      // every factory provider field is null, and a lookup through the injector map would fail
      // with a NullPointerException.
      this.splashFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory get(
            ) {
          return new VZPreSplashFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.dashboardFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory get(
            ) {
          return new DashboardFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.aboutUsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory get() {
          return new AboutUsFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.servicesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory get(
            ) {
          return new ServicesFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory get(
            ) {
          return new SettingsFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.exploreNewFeaturesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory get(
            ) {
          return new ExploreNewFeaturesFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.childLinkDownloadFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory get(
            ) {
          return new ChildLinkDownloadFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.createAppleIdFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory get(
            ) {
          return new CreateAppleIdFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.addAppleIdBottomSheetSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory get(
            ) {
          return new AddAppleIdBottomSheetSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.createAppleIdBottomSheetSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory get(
            ) {
          return new CreateAppleIdBottomSheetSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.supportFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory get() {
          return new SupportFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.myNotificationsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.Factory get(
            ) {
          return new MyNotificationsFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.newBreachesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory get(
            ) {
          return new NewBreachesFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.addressedBreachesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory get(
            ) {
          return new AddressedBreachesFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.noInternetFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory get(
            ) {
          return new NoInternetFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.errorSupportFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory get(
            ) {
          return new ErrorSupportFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.feedbackFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory get(
            ) {
          return new FeedbackFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      // The negative-feedback confirmation screen has its own factory, separate from the feedback
      // fragment. Each fragment class is a distinct key, and sharing a factory would bind one
      // class's subcomponent to the other.
      this.feedbackNegativeConfirmationFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory get(
            ) {
          return new FeedbackNegativeConfirmationFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.trialExpiredFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory get(
            ) {
          return new TrialExpiredFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.eULAFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.Factory get() {
          return new EULAFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.postEulaServicesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent.Factory get(
            ) {
          return new PostEulaServicesFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.troubleshootFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.Factory get(
            ) {
          return new TroubleshootFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.whatsNewFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.Factory get(
            ) {
          return new WhatsNewFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      // The rating dialog and the rating review dialog are separate fragment classes, so each
      // needs its own factory provider and its own key in the injector map.
      this.appRatingReviewDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.Factory get(
            ) {
          return new AppRatingReviewDialogFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.appRatingDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory get(
            ) {
          return new AppRatingDialogFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.vPNProtectionBottomSheetSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory get(
            ) {
          return new VPNProtectionBottomSheetSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.pScoreEducationBottomSheetSubcomponentFactoryProvider = new Provider<FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.Factory get(
            ) {
          return new PScoreEducationBottomSheetSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.aRNotEnabledScreenSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.Factory>() {
        @Override
        public FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.Factory get(
            ) {
          return new ARNotEnabledScreenSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
      this.notificationPermissionFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.Factory get(
            ) {
          return new NotificationPermissionFragmentSubcomponentFactory(appComponents, baseActivitySubcomponentImpl);
        }
      };
    }

    private DispatchingAndroidInjector<Object> androidInjector() {
      // A new dispatching injector is built on each call from the class-keyed factory map. The
      // second map is empty, so no factory can be found by class name. A fragment type that is not
      // a key in injectorFactoryMap() cannot be injected, and the dispatching injector's inject
      // call raises an IllegalArgumentException for it.
      return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
    }

    /**
     * Members injection for a BaseActivity. The android injector is set first, then the two
     * BaseActivity fields. Each value comes from a provider get() call made during this injection.
     * The same instance is returned so the caller can use it directly.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      // The android injector must be set so that fragments attached to this activity can find
      // their subcomponent factories through it. Without it, fragment injection inside the
      // activity has no factory map to dispatch on.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector());
      // The cast ties this field to AppLocalStateManager at run time. If the provider returns any
      // other type, a ClassCastException is thrown here, before the background initializer is set.
      BaseActivity_MembersInjector.injectAppStateLocalManager(instance, (AppLocalStateManager) appComponents.appLocalStateManagerProvider.get());
      // The background initializer is read from the root component's provider, so whether each
      // activity gets the same object depends on the root binding, not on this subcomponent.
      BaseActivity_MembersInjector.injectMBackgroundInitializer(instance, appComponents.backgroundInitializerProvider.get());
      return instance;
    }
  }
}
