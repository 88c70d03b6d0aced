package com.android.mcafee.dagger;

import android.app.Application;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.identity.ui.fragments.AddressedBreachesFragment;
import com.android.mcafee.identity.ui.fragments.AddressedBreachesFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.NewBreachesFragment;
import com.android.mcafee.identity.ui.fragments.NewBreachesFragment_MembersInjector;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.ui.dashboard.DashboardFragment;
import com.android.mcafee.ui.dashboard.DashboardFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.services.ServicesFragment;
import com.android.mcafee.ui.dashboard.services.ServicesFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.AboutUsFragment;
import com.android.mcafee.ui.dashboard.settings.AboutUsFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.SettingsFragment;
import com.android.mcafee.ui.dashboard.settings.SettingsFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackFragment;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackNegativeConfirmationFragment;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackNegativeConfirmationFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.myNotifications.fragments.MyNotificationsFragment;
import com.android.mcafee.ui.dashboard.settings.myNotifications.fragments.MyNotificationsFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.support.SupportFragment;
import com.android.mcafee.ui.dashboard.settings.support.SupportFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredFragment;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredFragment_MembersInjector;
import com.android.mcafee.ui.error.ErrorSupportFragment;
import com.android.mcafee.ui.error.ErrorSupportFragment_MembersInjector;
import com.android.mcafee.ui.framework.EULAFragment;
import com.android.mcafee.ui.framework.EULAFragment_MembersInjector;
import com.android.mcafee.ui.framework.VZPreSplashFragment;
import com.android.mcafee.ui.framework.VZPreSplashFragment_MembersInjector;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesFragment;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesFragment_MembersInjector;
import com.android.mcafee.ui.nointernet.fragment.NoInternetFragment;
import com.android.mcafee.ui.nointernet.fragment.NoInternetFragment_MembersInjector;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.parental.fragment.AddAppleIdBottomSheet;
import com.zenrivio.parental.fragment.AddAppleIdBottomSheet_MembersInjector;
import com.zenrivio.parental.fragment.ChildLinkDownloadFragment;
import com.zenrivio.parental.fragment.ChildLinkDownloadFragment_MembersInjector;
import com.zenrivio.parental.fragment.CreateAppleIdBottomSheet;
import com.zenrivio.parental.fragment.CreateAppleIdBottomSheet_MembersInjector;
import com.zenrivio.parental.fragment.CreateAppleIdFragment;
import com.zenrivio.parental.fragment.CreateAppleIdFragment_MembersInjector;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/**
 * Root component. Each nested *SubcomponentImpl fills one fragment or bottom sheet type with
 * dependencies taken from this object's provider fields and getter methods. Any member a
 * subcomponent reads (viewModelFactoryProvider, appStateManager, ledgerManager and so on) must be
 * set before that subcomponent's inject is called.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Injects EULAFragment. It holds only the parent component, so every dependency is looked up
   * from the parent when inject runs, not when this object is built.
   */
  private static final class EULAFragmentSubcomponentImpl2 implements FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent {
    private final DaggerAppComponents components;

    /**
     * The fragment argument is not stored. The instance that gets filled is the one passed to
     * inject, which can differ from the one given here.
     */
    private EULAFragmentSubcomponentImpl2(DaggerAppComponents components, EULAFragment fragment) {
      this.components = components;
    }

    /**
     * Fills the fields and returns the same instance, not a copy. Each call asks the providers
     * again with get(). Whether that returns a shared object or a new one depends on how the
     * provider was bound, not on this method.
     */
    private EULAFragment injectEULAFragment(EULAFragment instance) {
      EULAFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      // A new CommonPhoneUtils is built on every injection, so two fragments never share one
      // through this path. Per-instance state in it does not carry between screens.
      EULAFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      // ledgerManager must already be assigned on the parent. A null field here fails with a
      // NullPointerException during injection, not at build time.
      EULAFragment_MembersInjector.injectMLedgerManager(instance, components.ledgerManager.get());
      return instance;
    }

    @Override
    public void inject(EULAFragment fragment) {
      injectEULAFragment(fragment);
    }
  }

  private static final class TrialExpiredFragmentSubcomponentImpl2 implements FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent {
    private final DaggerAppComponents components;

    private TrialExpiredFragmentSubcomponentImpl2(DaggerAppComponents components,
        TrialExpiredFragment fragment) {
      this.components = components;
    }

    /**
     * Same pattern as the EULA screen minus the ledger manager. Adding a field to the fragment
     * means adding a matching injector call here, or the field stays null.
     */
    private TrialExpiredFragment injectTrialExpiredFragment(TrialExpiredFragment instance) {
      TrialExpiredFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      TrialExpiredFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      return instance;
    }

    @Override
    public void inject(TrialExpiredFragment fragment) {
      injectTrialExpiredFragment(fragment);
    }
  }

  private static final class FeedbackNegativeConfirmationFragmentSubcomponentImpl2 implements FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent {
    private final DaggerAppComponents components;

    private FeedbackNegativeConfirmationFragmentSubcomponentImpl2(DaggerAppComponents components,
        FeedbackNegativeConfirmationFragment fragment) {
      this.components = components;
    }

    /**
     * The feedback screens need only the view model factory and the app state manager, both read
     * from the parent on each call.
     */
    private FeedbackNegativeConfirmationFragment injectFeedbackNegativeConfirmationFragment(
        FeedbackNegativeConfirmationFragment instance) {
      FeedbackNegativeConfirmationFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      FeedbackNegativeConfirmationFragment_MembersInjector.injectMAppStateManager(instance, components.appStateManager.get());
      return instance;
    }

    @Override
    public void inject(FeedbackNegativeConfirmationFragment fragment) {
      injectFeedbackNegativeConfirmationFragment(fragment);
    }
  }

  private static final class FeedbackFragmentSubcomponentImpl2 implements FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent {
    private final DaggerAppComponents components;

    private FeedbackFragmentSubcomponentImpl2(DaggerAppComponents components,
        FeedbackFragment fragment) {
      this.components = components;
    }

    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      FeedbackFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      FeedbackFragment_MembersInjector.injectMAppStateManager(instance, components.appStateManager.get());
      return instance;
    }

    @Override
    public void inject(FeedbackFragment fragment) {
      injectFeedbackFragment(fragment);
    }
  }

  private static final class ErrorSupportFragmentSubcomponentImpl2 implements FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent {
    private final DaggerAppComponents components;

    private ErrorSupportFragmentSubcomponentImpl2(DaggerAppComponents components,
        ErrorSupportFragment fragment) {
      this.components = components;
    }

    private ErrorSupportFragment injectErrorSupportFragment(ErrorSupportFragment instance) {
      ErrorSupportFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ErrorSupportFragment fragment) {
      injectErrorSupportFragment(fragment);
    }
  }

  private static final class NoInternetFragmentSubcomponentImpl2 implements FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent {
    private final DaggerAppComponents components;

    private NoInternetFragmentSubcomponentImpl2(DaggerAppComponents components,
        NoInternetFragment fragment) {
      this.components = components;
    }

    /**
     * This screen gets no view model factory. Only the utility object and the app state manager
     * are set, so code in the fragment that expects a factory will see null.
     */
    private NoInternetFragment injectNoInternetFragment(NoInternetFragment instance) {
      NoInternetFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      NoInternetFragment_MembersInjector.injectMAppStateManager(instance, components.appStateManager.get());
      return instance;
    }

    @Override
    public void inject(NoInternetFragment fragment) {
      injectNoInternetFragment(fragment);
    }
  }

  private static final class AddressedBreachesFragmentSubcomponentImpl2 implements FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent {
    private final DaggerAppComponents components;

    private AddressedBreachesFragmentSubcomponentImpl2(DaggerAppComponents components,
        AddressedBreachesFragment fragment) {
      this.components = components;
    }

    private AddressedBreachesFragment injectAddressedBreachesFragment(AddressedBreachesFragment instance) {
      AddressedBreachesFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(AddressedBreachesFragment fragment) {
      injectAddressedBreachesFragment(fragment);
    }
  }

  private static final class NewBreachesFragmentSubcomponentImpl2 implements FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent {
    private final DaggerAppComponents components;

    private NewBreachesFragmentSubcomponentImpl2(DaggerAppComponents components,
        NewBreachesFragment fragment) {
      this.components = components;
    }

    private NewBreachesFragment injectNewBreachesFragment(NewBreachesFragment instance) {
      NewBreachesFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(NewBreachesFragment fragment) {
      injectNewBreachesFragment(fragment);
    }
  }

  /**
   * Holds one factory provider per fragment type reached from the base activity. The fields are
   * not final, so they can be assigned after construction. A provider that is read before it is
   * assigned is null.
   */
  private static final class BaseActivitySubcomponentImpl implements ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent {
    private Provider<FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory> appRatingDialogFragmentFactory;

    private Provider<FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory> vpnProtectionBottomSheetFactory;

    private Provider<FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.Factory> pScoreEducationBottomSheetFactory;

    private Provider<FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.Factory> arNotEnabledScreenFactory;

    private Provider<FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.Factory> notificationPermissionFragmentFactory;

    /**
     * The splash factory is typed on VZPreSplashFragmentSubcomponent even though the module name
     * says Splash. Both name the same screen.
     */
    private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> splashFragmentFactory;

    private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFactory;

    private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFactory;

    private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFactory;
  }

  private static final class MyNotificationsFragmentSubcomponentImpl2 implements FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent {
    private final DaggerAppComponents components;

    private MyNotificationsFragmentSubcomponentImpl2(DaggerAppComponents components,
        MyNotificationsFragment fragment) {
      this.components = components;
    }

    private MyNotificationsFragment injectMyNotificationsFragment(MyNotificationsFragment instance) {
      MyNotificationsFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      // Permission utilities come from a parent method rather than a provider field, so the method
      // runs once per injection.
      MyNotificationsFragment_MembersInjector.injectMPermissionUtils(instance, components.getPermissionUtils());
      return instance;
    }

    @Override
    public void inject(MyNotificationsFragment fragment) {
      injectMyNotificationsFragment(fragment);
    }
  }

  private static final class SupportFragmentSubcomponentImpl2 implements FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent {
    private final DaggerAppComponents components;

    private SupportFragmentSubcomponentImpl2(DaggerAppComponents components,
        SupportFragment fragment) {
      this.components = components;
    }

    private SupportFragment injectSupportFragment(SupportFragment instance) {
      SupportFragment_MembersInjector.injectMViewModelFactory(instance, components.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SupportFragment fragment) {
      injectSupportFragment(fragment);
    }
  }

  /**
   * Keeps no reference to the parent, because its only dependency is constructed directly. Both
   * constructor arguments are ignored. If a provider-backed dependency is added, the parent
   * reference has to be stored like in the other subcomponents.
   */
  private static final class CreateAppleIdBottomSheetSubcomponentImpl implements FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent {
    private CreateAppleIdBottomSheetSubcomponentImpl(DaggerAppComponents components,
        CreateAppleIdBottomSheet sheet) {
    }

    /**
     * Only CommonPhoneUtils is injected, and a fresh instance is made on every call.
     */
    private CreateAppleIdBottomSheet injectCreateAppleIdBottomSheet(CreateAppleIdBottomSheet instance) {
      CreateAppleIdBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      return instance;
    }

    @Override
    public void inject(CreateAppleIdBottomSheet sheet) {
      injectCreateAppleIdBottomSheet(sheet);
    }
  }

  /**
   * Like the create sheet, it needs nothing from the parent and keeps nothing from its
   * constructor.
   */
  private static final class AddAppleIdBottomSheetSubcomponentImpl2 implements FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent {
    private AddAppleIdBottomSheetSubcomponentImpl2(DaggerAppComponents components,
        AddAppleIdBottomSheet sheet) {
    }

    private AddAppleIdBottomSheet injectAddAppleIdBottomSheet(AddAppleIdBottomSheet instance) {
      AddAppleIdBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      return instance;
    }

    @Override
    public void inject(AddAppleIdBottomSheet sheet) {
      injectAddAppleIdBottomSheet(sheet);
    }
  }

  /**
   * Fragment form of the create flow. It has the same single dependency as the bottom sheet, built
   * anew per injection.
   */
  private static final class CreateAppleIdFragmentSubcomponentImpl2 implements FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent {
    private CreateAppleIdFragmentSubcomponentImpl2(DaggerAppComponents components,
        CreateAppleIdFragment fragment) {
    }

    private CreateAppleIdFragment injectCreateAppleIdFragment(CreateAppleIdFragment instance) {
      CreateAppleIdFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      return instance;
    }

    @Override
    public void inject(CreateAppleIdFragment fragment) {
      injectCreateAppleIdFragment(fragment);
    }
  }

  private static final class ChildLinkDownloadFragmentSubcomponentImpl2 implements FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent {
    private final DaggerAppComponents components;

    private ChildLinkDownloadFragmentSubcomponentImpl2(DaggerAppComponents components,
        ChildLinkDownloadFragment fragment) {
      this.components = components;
    }

    /**
     * Needs only productSettings. It reads from the parent even though it sets no view model
     * factory.
     */
    private ChildLinkDownloadFragment injectChildLinkDownloadFragment(ChildLinkDownloadFragment instance) {
      ChildLinkDownloadFragment_MembersInjector.injectMProductSettings(instance, components.productSettings.get());
      return instance;
    }

    @Override
    public void inject(ChildLinkDownloadFragment fragment) {
      injectChildLinkDownloadFragment(fragment);
    }
  }

  private static final class ExploreNewFeaturesFragmentSubcomponentImpl2 implements FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent {
    private final DaggerAppComponents components;

    private ExploreNewFeaturesFragmentSubcomponentImpl2(DaggerAppComponents components,
        ExploreNewFeaturesFragment fragment) {
      this.components = components;
    }

    private ExploreNewFeaturesFragment injectExploreNewFeaturesFragment(ExploreNewFeaturesFragment instance) {
      ExploreNewFeaturesFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      ExploreNewFeaturesFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      return instance;
    }

    @Override
    public void inject(ExploreNewFeaturesFragment fragment) {
      injectExploreNewFeaturesFragment(fragment);
    }
  }

  private static final class SettingsFragmentSubcomponentImpl2 implements FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {
    private final DaggerAppComponents components;

    private SettingsFragmentSubcomponentImpl2(DaggerAppComponents components,
        SettingsFragment fragment) {
      this.components = components;
    }

    /**
     * Six parent dependencies are set here. Each injector call writes one field. The calls are
     * independent of each other as written, so their order only matters if the fragment's setters
     * have side effects.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      SettingsFragment_MembersInjector.injectMPermissionUtils(instance, components.getPermissionUtils());
      SettingsFragment_MembersInjector.injectFlowStateManager(instance, components.flowStateManagerProvider.get());
      SettingsFragment_MembersInjector.injectAppStateManager(instance, components.appStateManager.get());
      SettingsFragment_MembersInjector.injectPartnerAppStateManager(instance, components.partnerAppStateManager.get());
      SettingsFragment_MembersInjector.injectLedgerManager(instance, components.ledgerManager.get());
      return instance;
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }
  }

  private static final class ServicesFragmentSubcomponentImpl2 implements FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent {
    private final DaggerAppComponents components;

    private ServicesFragmentSubcomponentImpl2(DaggerAppComponents components,
        ServicesFragment fragment) {
      this.components = components;
    }

    /**
     * The app state manager is set before the view model factory here, unlike most screens. Every
     * field is set before the method returns, so the fragment must not read them before inject.
     */
    private ServicesFragment injectServicesFragment(ServicesFragment instance) {
      ServicesFragment_MembersInjector.injectAppStateManager(instance, components.appStateManager.get());
      ServicesFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      ServicesFragment_MembersInjector.injectMAppLocalStateManager(instance, components.appLocalStateManager.get());
      ServicesFragment_MembersInjector.injectFlowStateManager(instance, components.flowStateManagerProvider.get());
      ServicesFragment_MembersInjector.injectMVpnDataConsumption(instance, components.vpnDataConsumptionProvider.get());
      ServicesFragment_MembersInjector.injectMProductSettings(instance, components.productSettings.get());
      ServicesFragment_MembersInjector.injectMPartnerAppStateManager(instance, components.partnerAppStateManager.get());
      ServicesFragment_MembersInjector.injectMLedgerManager(instance, components.ledgerManager.get());
      return instance;
    }

    @Override
    public void inject(ServicesFragment fragment) {
      injectServicesFragment(fragment);
    }
  }

  private static final class AboutUsFragmentSubcomponentImpl2 implements FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent {
    private final DaggerAppComponents components;

    private AboutUsFragmentSubcomponentImpl2(DaggerAppComponents components, AboutUsFragment fragment) {
      this.components = components;
    }

    private AboutUsFragment injectAboutUsFragment(AboutUsFragment instance) {
      AboutUsFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      AboutUsFragment_MembersInjector.injectMAppStateManager(instance, components.appStateManager.get());
      return instance;
    }

    @Override
    public void inject(AboutUsFragment fragment) {
      injectAboutUsFragment(fragment);
    }
  }

  private static final class DashboardFragmentSubcomponentImpl2 implements FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent {
    private final DaggerAppComponents components;

    private DashboardFragmentSubcomponentImpl2(DaggerAppComponents components,
        DashboardFragment fragment) {
      this.components = components;
    }

    /**
     * This is the widest injection in the component, with twelve fields. CommonPhoneUtils is the
     * only one built here. The other eleven all come from the parent, so each of those parent
     * fields must be non-null before the dashboard is attached.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      DashboardFragment_MembersInjector.injectViewModelFactory(instance, components.viewModelFactoryProvider.get());
      DashboardFragment_MembersInjector.injectFeatureManager(instance, components.featureManager.get());
      DashboardFragment_MembersInjector.injectMProductSettings(instance, components.productSettings.get());
      DashboardFragment_MembersInjector.injectMAppStateManager(instance, components.appStateManager.get());
      DashboardFragment_MembersInjector.injectFlowStateManager(instance, components.flowStateManagerProvider.get());
      DashboardFragment_MembersInjector.injectMVpnDataConsumption(instance, components.vpnDataConsumptionProvider.get());
      DashboardFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      DashboardFragment_MembersInjector.injectMAppLocalStateManager(instance, components.appLocalStateManager.get());
      // userInfoProvider and vpnCellularConnectionManager are read only by this screen among those
      // shown. Removing them from the parent breaks only this method.
      DashboardFragment_MembersInjector.injectUserInfoProvider(instance, components.userInfoProvider.get());
      DashboardFragment_MembersInjector.injectVpnCellularConnectionManager(instance, components.vpnCellularConnectionManager.get());
      DashboardFragment_MembersInjector.injectMPartnerAppStateManager(instance, components.partnerAppStateManager.get());
      DashboardFragment_MembersInjector.injectMLedgerManager(instance, components.ledgerManager.get());
      return instance;
    }

    @Override
    public void inject(DashboardFragment fragment) {
      injectDashboardFragment(fragment);
    }
  }

  private static final class VZPreSplashFragmentSubcomponentImpl2 implements FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent {
    private final DaggerAppComponents components;

    private VZPreSplashFragmentSubcomponentImpl2(DaggerAppComponents components,
        VZPreSplashFragment fragment) {
      this.components = components;
    }

    /**
     * The splash screen receives the background initializer, which no other screen here gets.
     */
    private VZPreSplashFragment injectVZPreSplashFragment(VZPreSplashFragment instance) {
      VZPreSplashFragment_MembersInjector.injectMViewModelFactory(instance, components.viewModelFactoryProvider.get());
      // Module state is produced by a parent method call on each injection, not by a cached
      // provider.
      VZPreSplashFragment_MembersInjector.injectMModuleStateManager(instance, components.getModuleStateManager());
      VZPreSplashFragment_MembersInjector.injectMAppStateManager(instance, components.appStateManager.get());
      VZPreSplashFragment_MembersInjector.injectMCommonPhoneUtils(instance, new CommonPhoneUtils());
      VZPreSplashFragment_MembersInjector.injectMBackgroundInitializer(instance, components.backgroundInitializerProvider.get());
      VZPreSplashFragment_MembersInjector.injectMLedgerManager(instance, components.ledgerManager.get());
      return instance;
    }

    @Override
    public void inject(VZPreSplashFragment fragment) {
      injectVZPreSplashFragment(fragment);
    }
  }

  /**
   * Module instances are final and assigned once. Subcomponents reach them only through this
   * parent, never directly.
   */
  private final ModuleStateManagerModule moduleStateManagerModule;

  /**
   * The Application held for the component's lifetime. Anything built from it lives as long as the
   * component.
   */
  private final Application application;

  private final PDCManagerModule pdcManagerModule;

  private final LoggerModule loggerModule;

  private final ConfigProviderModule configProviderModule;

  private final AppNotificationModule appNotificationModule;

  /**
   * These fragment factory providers are not final, so they are filled after the module fields. A
   * subcomponent factory that is requested before assignment returns null.
   */
  private Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory> newBreachesFragmentFactory;

  private Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory> addressedBreachesFragmentFactory;

  private Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory> noInternetFragmentFactory;

  private Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory> errorSupportFragmentFactory;

  private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentFactory;
}
