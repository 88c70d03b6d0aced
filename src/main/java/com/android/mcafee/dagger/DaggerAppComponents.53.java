package com.android.mcafee.dagger;

import android.app.Application;

import com.android.fw.dagger.SecurityModule;
import com.android.mcafee.activation.onboarding.WhatsNewFragment;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.devicesync.dagger.DeviceSyncModule;
import com.android.mcafee.entitlement.dagger.EntitlementModule;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.identity.ui.fragments.AddressedBreachesFragment;
import com.android.mcafee.identity.ui.fragments.NewBreachesFragment;
import com.android.mcafee.ledger.dagger.LedgerManagerModule;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.productsettings.dagger.ProductSettingsModule;
import com.android.mcafee.providers.dagger.ConfigManagerModule;
import com.android.mcafee.purchase.dagger.PurchaseModule;
import com.android.mcafee.servicediscovery.dagger.ServiceDiscoveryModule;
import com.android.mcafee.subscription.dagger.SubscriptionModule;
import com.android.mcafee.time.dagger.TimeModule;
import com.android.mcafee.ui.app_rating.AppRatingDialogFragment;
import com.android.mcafee.ui.app_rating.AppRatingReviewDialogFragment;
import com.android.mcafee.ui.dashboard.ARNotEnabledScreen;
import com.android.mcafee.ui.dashboard.DashboardFragment;
import com.android.mcafee.ui.dashboard.PScoreEducationBottomSheet;
import com.android.mcafee.ui.dashboard.VPNProtectionBottomSheet;
import com.android.mcafee.ui.dashboard.dagger.DashboardModule;
import com.android.mcafee.ui.dashboard.services.ServicesFragment;
import com.android.mcafee.ui.dashboard.settings.AboutUsFragment;
import com.android.mcafee.ui.dashboard.settings.SettingsFragment;
import com.android.mcafee.ui.dashboard.settings.TroubleshootFragment;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackFragment;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackNegativeConfirmationFragment;
import com.android.mcafee.ui.dashboard.settings.myNotifications.fragments.MyNotificationsFragment;
import com.android.mcafee.ui.dashboard.settings.support.SupportFragment;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredFragment;
import com.android.mcafee.ui.error.ErrorSupportFragment;
import com.android.mcafee.ui.framework.BaseActivity;
import com.android.mcafee.ui.framework.EULAFragment;
import com.android.mcafee.ui.framework.PostEulaServicesFragment;
import com.android.mcafee.ui.framework.VZPreSplashFragment;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesFragment;
import com.android.mcafee.ui.nointernet.fragment.NoInternetFragment;
import com.android.mcafee.ui.notification.NotificationPermissionFragment;
import com.android.mcafee.upgrade.dagger.UpgradeModule;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.ga.dagger.GAManagerModule;
import com.zenrivio.ispsdk.dagger.ISPSDKModule;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule;
import com.zenrivio.oauth.dagger.AccessTokenProviderModule;
import com.zenrivio.oauth.providers.dagger.OauthConfigProviderModule;
import com.zenrivio.parental.fragment.AddAppleIdBottomSheet;
import com.zenrivio.parental.fragment.ChildLinkDownloadFragment;
import com.zenrivio.parental.fragment.CreateAppleIdBottomSheet;
import com.zenrivio.parental.fragment.CreateAppleIdFragment;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule;
import com.zenrivio.verizon.dagger.VZFeaturesModule;
import com.zenrivio.verizon.foundation.providers.dagger.VZConfigProviderModule;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vsm.dagger.VSMManagerModule;
import com.zenrivio.vsm.ui.dagger.VSMUIManagerModule;
import com.zenrivio.wifi.dagger.WifiStateDispatcherModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Root component for the application graph, built through the builder at the bottom of this class,
 * which requires an Application. The nested factories create the activity-level subcomponent and,
 * beneath it, one subcomponent per fragment.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Module instances are final and fixed for the life of this component; each component from
   * build() gets its own fresh ones.
   */
  private final LoggerModule loggerModule;

  private final PDCManagerModule pdcManagerModule;

  /**
   * Factory for a per-fragment subcomponent. It keeps the app component and the owning activity
   * subcomponent, so the fragment's bindings can draw on both parent levels. Every fragment
   * factory below has this same shape and differs only in the fragment type it accepts.
   */
  private static final class NotificationPermissionFragmentSubcomponentFactory
      implements FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    /**
     * Fixed at construction, so every subcomponent this factory creates hangs off the same
     * activity subcomponent.
     */
    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent create(
        NotificationPermissionFragment fragment) {
      // A null fragment throws NullPointerException before any subcomponent exists, so no
      // subcomponent ever holds a null fragment. Every factory in this class applies the same
      // check to its argument.
      Preconditions.checkNotNull(fragment);
      // Every call returns a new subcomponent and nothing is cached, so two fragment instances
      // never share the objects bound to their fragment.
      return new NotificationPermissionFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    /**
     * Private, so only the enclosing component creates these factories and decides which activity
     * subcomponent they attach to.
     */
    private NotificationPermissionFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class ARNotEnabledScreenSubcomponentFactory implements FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent create(
        ARNotEnabledScreen screen) {
      Preconditions.checkNotNull(screen);
      return new ARNotEnabledScreenSubcomponentImpl(appComponents, activitySubcomponent, screen);
    }

    private ARNotEnabledScreenSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class PScoreEducationBottomSheetSubcomponentFactory implements FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent create(
        PScoreEducationBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new PScoreEducationBottomSheetSubcomponentImpl(appComponents, activitySubcomponent, sheet);
    }

    private PScoreEducationBottomSheetSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class VPNProtectionBottomSheetSubcomponentFactory implements FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent create(
        VPNProtectionBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new VPNProtectionBottomSheetSubcomponentImpl(appComponents, activitySubcomponent, sheet);
    }

    private VPNProtectionBottomSheetSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  /**
   * This module's name has no Contribute prefix, the same as the modules for
   * NotificationPermissionFragment and AppRatingReviewDialogFragment. Search by the exact module
   * name when tracing these bindings.
   */
  private static final class AppRatingDialogFragmentSubcomponentFactory implements FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent create(
        AppRatingDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AppRatingDialogFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private AppRatingDialogFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class AppRatingReviewDialogFragmentSubcomponentFactory implements FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent create(
        AppRatingReviewDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AppRatingReviewDialogFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private AppRatingReviewDialogFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class WhatsNewFragmentSubcomponentFactory implements FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent create(
        WhatsNewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WhatsNewFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private WhatsNewFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class TroubleshootFragmentSubcomponentFactory implements FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent create(
        TroubleshootFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TroubleshootFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private TroubleshootFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class PostEulaServicesFragmentSubcomponentFactory implements FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent create(
        PostEulaServicesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PostEulaServicesFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private PostEulaServicesFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class EULAFragmentSubcomponentFactory implements FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent create(
        EULAFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EULAFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private EULAFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class TrialExpiredFragmentSubcomponentFactory implements FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent create(
        TrialExpiredFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TrialExpiredFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private TrialExpiredFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class FeedbackNegativeConfirmationFragmentSubcomponentFactory implements FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent create(
        FeedbackNegativeConfirmationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FeedbackNegativeConfirmationFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private FeedbackNegativeConfirmationFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class FeedbackFragmentSubcomponentFactory implements FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent create(
        FeedbackFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FeedbackFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private FeedbackFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class ErrorSupportFragmentSubcomponentFactory implements FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent create(
        ErrorSupportFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ErrorSupportFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private ErrorSupportFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class NoInternetFragmentSubcomponentFactory implements FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent create(
        NoInternetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NoInternetFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private NoInternetFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class AddressedBreachesFragmentSubcomponentFactory implements FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent create(
        AddressedBreachesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AddressedBreachesFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private AddressedBreachesFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class NewBreachesFragmentSubcomponentFactory implements FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent create(
        NewBreachesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewBreachesFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private NewBreachesFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class MyNotificationsFragmentSubcomponentFactory implements FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent create(
        MyNotificationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MyNotificationsFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private MyNotificationsFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class SupportFragmentSubcomponentFactory implements FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent create(
        SupportFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SupportFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private SupportFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class CreateAppleIdBottomSheetSubcomponentFactory implements FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent create(
        CreateAppleIdBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new CreateAppleIdBottomSheetSubcomponentImpl(appComponents, activitySubcomponent, sheet);
    }

    private CreateAppleIdBottomSheetSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class AddAppleIdBottomSheetSubcomponentFactory implements FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent create(
        AddAppleIdBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new AddAppleIdBottomSheetSubcomponentImpl(appComponents, activitySubcomponent, sheet);
    }

    private AddAppleIdBottomSheetSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class CreateAppleIdFragmentSubcomponentFactory implements FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent create(
        CreateAppleIdFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CreateAppleIdFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private CreateAppleIdFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class ChildLinkDownloadFragmentSubcomponentFactory implements FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent create(
        ChildLinkDownloadFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChildLinkDownloadFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private ChildLinkDownloadFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class ExploreNewFeaturesFragmentSubcomponentFactory implements FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent create(
        ExploreNewFeaturesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ExploreNewFeaturesFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private ExploreNewFeaturesFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class SettingsFragmentSubcomponentFactory implements FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent create(
        SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private SettingsFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class ServicesFragmentSubcomponentFactory implements FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent create(
        ServicesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ServicesFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private ServicesFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class AboutUsFragmentSubcomponentFactory implements FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent create(
        AboutUsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AboutUsFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private AboutUsFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  private static final class DashboardFragmentSubcomponentFactory implements FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent create(
        DashboardFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DashboardFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private DashboardFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  /**
   * The module is named ContributeSplashFragment although the fragment type is
   * VZPreSplashFragment. Trace this binding by the module name, not the fragment name.
   */
  private static final class VZPreSplashFragmentSubcomponentFactory implements FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    private final BaseActivitySubcomponentImpl activitySubcomponent;

    @Override
    public FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent create(
        VZPreSplashFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VZPreSplashFragmentSubcomponentImpl(appComponents, activitySubcomponent, fragment);
    }

    private VZPreSplashFragmentSubcomponentFactory(DaggerAppComponents appComponents,
        BaseActivitySubcomponentImpl activitySubcomponent) {
      this.appComponents = appComponents;
      this.activitySubcomponent = activitySubcomponent;
    }
  }

  /**
   * Factory for the activity-level subcomponent. It needs only the app component, because the
   * activity subcomponent is the parent that the fragment factories above attach to.
   */
  private static final class BaseActivitySubcomponentFactory implements ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory {
    private final DaggerAppComponents appComponents;

    @Override
    public ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent create(BaseActivity activity) {
      // A null activity throws NullPointerException here, before any activity subcomponent is
      // created.
      Preconditions.checkNotNull(activity);
      // Each call returns a new activity subcomponent, so separate BaseActivity instances never
      // share one.
      return new BaseActivitySubcomponentImpl(appComponents, activity);
    }

    private BaseActivitySubcomponentFactory(DaggerAppComponents appComponents) {
      this.appComponents = appComponents;
    }
  }

  private static final class DaggerAppComponentsBuilder implements AppComponents.Builder {
    /**
     * Stays null until one of the setters runs; build() refuses to proceed in that state.
     */
    private Application application;

    /**
     * Returns the concrete builder type rather than AppComponents.Builder, so chained calls keep
     * access to this class's own methods.
     */
    public DaggerAppComponentsBuilder setApplication(Application application) {
      // A null application throws NullPointerException here, at the caller, rather than later when
      // something asks for it. Calling this again replaces the earlier value.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Entry point for callers that hold only the AppComponents.Builder interface.
     */
    @Override
    public AppComponents.Builder application(Application application) {
      // Both setters go through one path, so the null check applies whichever one the caller uses.
      setApplication(application);
      return this;
    }

    @Override
    public AppComponents build() {
      // Throws IllegalStateException naming Application when neither application() nor
      // setApplication() ran first, so no component is ever built without its application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every call builds a new set of module instances, so two components never share module
      // state. Arguments are matched by position, so their order must follow the constructor's
      // parameter list. Swapping two modules of different types fails to compile, and the
      // application instance always goes last.
      return new DaggerAppComponents(new ServiceDiscoveryModule(), new SubscriptionModule(), new EntitlementModule(), new DeviceSyncModule(), new ProductSettingsModule(), new SecurityModule(), new ConfigManagerModule(), new LedgerManagerModule(), new AccessTokenProviderModule(), new EulaTokenServiceImplModule(), new OauthConfigProviderModule(), new RefreshTokenServiceImplModule(), new AppNotificationModule(), new WifiRoomModule(), new VPNManagerUIModule(), new FetchInstalledAppsManagerModule(), new WifiStateDispatcherModule(), new DashboardModule(), new VSMManagerModule(), new PDCManagerModule(), new LoggerModule(), new BackgroundInitModule(), new OrchestrationModule(), new VSMUIManagerModule(), new ScheduleManagerModule(), new PurchaseModule(), new ISPSDKModule(), new GAManagerModule(), new ModuleStateManagerModule(), new UpgradeModule(), new RootDetectorProviderModule(), new ConfigProviderModule(), new Auth0CustomClaimsModule(), new TimeModule(), new TransUnionModule(), new VZFeaturesModule(), new VZConfigProviderModule(), application);
    }
  }
}
