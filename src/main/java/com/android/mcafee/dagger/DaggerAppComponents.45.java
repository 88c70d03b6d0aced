package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.DashboardFragment;
import com.android.mcafee.ui.dashboard.DashboardFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.services.ServicesFragment;
import com.android.mcafee.ui.dashboard.services.ServicesFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.AboutUsFragment;
import com.android.mcafee.ui.dashboard.settings.AboutUsFragment_MembersInjector;
import com.android.mcafee.ui.dashboard.settings.SettingsFragment;
import com.android.mcafee.ui.dashboard.settings.SettingsFragment_MembersInjector;
import com.android.mcafee.ui.framework.VZPreSplashFragment;
import com.android.mcafee.ui.framework.VZPreSplashFragment_MembersInjector;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIFragmentModule_ContributeIdentityRestorationInsuranceFragment;
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment;
import com.zenrivio.identityinsurancerestoration.ui.fragment.IdentityRestorationInsuranceFragment;
import com.zenrivio.identityinsurancerestoration.ui.fragment.SubscriptionDetailsFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_AllThreatResolvedScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ChildOnboardingCompleteFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeMainScanScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeOnboardThreatListScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeScanLocationReqScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeScanOnboardScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeWifiMoreInfoScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_HandlingThreatInfoFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_LocationPermissionSettingsFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_OnboardSuccessScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ScanNoThreatDetailScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ScanSuccessFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_SecurityRisksFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ThreatDetailsBottomSheet;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_WifiThreatBottomSheet;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_WifiThreatConfirmBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.AllthreatResolvedSuccessFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ChildOnboardingCompleteFragment;
import com.zenrivio.onboarding.scan.ui.fragment.HandlingThreatInfoFragment;
import com.zenrivio.onboarding.scan.ui.fragment.LocationPermissionSettingsFragment;
import com.zenrivio.onboarding.scan.ui.fragment.MainScanFragment;
import com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment;
import com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ScanFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ScanLocationRequestFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ScanNoThreatDetailScreen;
import com.zenrivio.onboarding.scan.ui.fragment.ScanSuccessFragment;
import com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ThreatDetailsBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.VZWifiBasicUserUpgradeBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.WifiSystemMoreInfoFragment;
import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatConfirmBottomSheet;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * App-wide component. Each nested SubcomponentImpl injects one fragment type from this component's
 * providers. Each nested Factory builds a subcomponent for one fragment or bottom-sheet instance
 * at a time.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private final LoggerModule loggerModule;
  private final PDCManagerModule pdcManagerModule;

  private static final class SettingsFragmentSubcomponentImpl implements 
          FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    /**
     * Only the app component is kept. The activity subcomponent and the fragment are accepted by
     * the constructor but not stored, because every dependency injected below is read from
     * app-component providers.
     */
    private SettingsFragmentSubcomponentImpl(
        DaggerAppComponents appComponent, BaseActivitySubcomponentImpl baseActivitySubcomponentImpl, SettingsFragment fragment) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(SettingsFragment fragment) {
      // The helper's return value is ignored. Injection works by setting fields on the fragment
      // passed in, so the caller's reference is already complete.
      injectSettingsFragment(fragment);
    }

    private SettingsFragment
        injectSettingsFragment(SettingsFragment instance) {
      // Fields are set one after another. If a provider's get() throws part way, the fields
      // injected before it stay set and the later ones stay null, so the fragment is only fully
      // wired once inject returns normally.
      SettingsFragment_MembersInjector.injectViewModelFactory(
                      instance, appComponent.viewModelFactoryProvider.get());
      // Permission utils come from a component method rather than a provider field, and that
      // method is called once for each settings fragment injected.
      SettingsFragment_MembersInjector.injectMPermissionUtils(
          instance, appComponent.getPermissionUtils());
      SettingsFragment_MembersInjector.injectFlowStateManager(
              instance, appComponent.flowStateManagerProvider.get());
      SettingsFragment_MembersInjector.injectAppStateManager(
              instance, appComponent.appStateManager.get());
      SettingsFragment_MembersInjector.injectPartnerAppStateManager(
              instance, appComponent.partnerAppStateManager.get());
      SettingsFragment_MembersInjector.injectLedgerManager(
              instance, appComponent.ledgerManager.get());
      return instance;
    }
  }

  private static final class ServicesFragmentSubcomponentImpl implements 
          FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    /**
     * As with the settings subcomponent, only the app component is kept. The activity subcomponent
     * and the fragment are dropped after construction.
     */
    private ServicesFragmentSubcomponentImpl(
        DaggerAppComponents appComponent,
        BaseActivitySubcomponentImpl baseActivitySubcomponentImpl,
        ServicesFragment fragment) {
        this.appComponent = appComponent;

    }

    @Override
    public void inject(ServicesFragment fragment) {
      injectServicesFragment(fragment);
    }

    /**
     * Each get() runs at injection time, so the fragment keeps whatever the providers return at
     * that moment. Whether these fragments share instances with the dashboard and settings screens
     * depends on those providers, not on this class.
     */
    private ServicesFragment injectServicesFragment(ServicesFragment instance) {
      ServicesFragment_MembersInjector.injectAppStateManager(
              instance, appComponent.appStateManager.get());
      ServicesFragment_MembersInjector.injectViewModelFactory(
              instance, appComponent.viewModelFactoryProvider.get());
      ServicesFragment_MembersInjector.injectMAppLocalStateManager(
              instance, appComponent.appLocalStateManager.get());
      ServicesFragment_MembersInjector.injectFlowStateManager(
              instance, appComponent.flowStateManagerProvider.get());
      ServicesFragment_MembersInjector.injectMVpnDataConsumption(
              instance, appComponent.vpnDataConsumptionProvider.get());
      ServicesFragment_MembersInjector.injectMProductSettings(
              instance, appComponent.productSettings.get());
      ServicesFragment_MembersInjector.injectMPartnerAppStateManager(instance,
              appComponent.partnerAppStateManager.get());
      ServicesFragment_MembersInjector.injectMLedgerManager(
              instance, appComponent.ledgerManager.get());
      return instance;
    }
  }

  private static final class AboutUsFragmentSubcomponentImpl implements 
          FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private AboutUsFragmentSubcomponentImpl(
        DaggerAppComponents appComponent , BaseActivitySubcomponentImpl baseActivitySubcomponentImpl, AboutUsFragment fragment) {
        this.appComponent = appComponent;

    }

    @Override
    public void inject(AboutUsFragment fragment) {
      injectAboutUsFragment(fragment);
    }

    private AboutUsFragment injectAboutUsFragment(AboutUsFragment instance) {
      AboutUsFragment_MembersInjector.injectViewModelFactory(
          instance,  appComponent.viewModelFactoryProvider.get());
      AboutUsFragment_MembersInjector.injectMAppStateManager(
              instance, appComponent.appStateManager.get());
      return instance;
    }
  }

  /**
   * The dashboard takes the widest set of dependencies here. Every value except CommonPhoneUtils
   * comes from an app-component provider, so adding a dependency means adding a matching provider
   * on the app component.
   */
  private static final class DashboardFragmentSubcomponentImpl implements 
          FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private DashboardFragmentSubcomponentImpl(
        DaggerAppComponents appComponent,
        BaseActivitySubcomponentImpl baseActivitySubcomponentImpl,
        DashboardFragment fragment) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(DashboardFragment fragment) {
      injectDashboardFragment(fragment);
    }

    /**
     * The inject order follows the field setters one after another, and no setter reads another's
     * field. Reordering these calls changes only which fields are still unset if a provider
     * throws.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      DashboardFragment_MembersInjector.injectViewModelFactory(
          instance, appComponent.viewModelFactoryProvider.get());
      DashboardFragment_MembersInjector.injectFeatureManager(
              instance, appComponent.featureManager.get());
      DashboardFragment_MembersInjector.injectMProductSettings(
              instance, appComponent.productSettings.get());
      DashboardFragment_MembersInjector.injectMAppStateManager(
              instance, appComponent.appStateManager.get());
      DashboardFragment_MembersInjector.injectFlowStateManager(
              instance, appComponent.flowStateManagerProvider.get());
      DashboardFragment_MembersInjector.injectMVpnDataConsumption(
              instance, appComponent.vpnDataConsumptionProvider.get());
      // A new CommonPhoneUtils is built for every injection, so each dashboard fragment gets its
      // own instance rather than one shared through the app component. Any state held in it does
      // not carry across fragments.
      DashboardFragment_MembersInjector.injectCommonPhoneUtils(
          instance, new CommonPhoneUtils());
      DashboardFragment_MembersInjector.injectMAppLocalStateManager(
              instance, appComponent.appLocalStateManager.get());
      DashboardFragment_MembersInjector.injectUserInfoProvider(
          instance, appComponent.userInfoProvider.get());
      DashboardFragment_MembersInjector.injectVpnCellularConnectionManager(
          instance, appComponent.vpnCellularConnectionManager.get());
      DashboardFragment_MembersInjector.injectMPartnerAppStateManager(
              instance, appComponent.partnerAppStateManager.get());
      DashboardFragment_MembersInjector.injectMLedgerManager(
              instance, appComponent.ledgerManager.get());
      return instance;
    }
  }

  /**
   * The splash subcomponent keeps only the app component, like the other activity-level fragment
   * subcomponents above.
   */
  private static final class VZPreSplashFragmentSubcomponentImpl implements 
          FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent {
    private final DaggerAppComponents appComponent;

    private VZPreSplashFragmentSubcomponentImpl(
        DaggerAppComponents appComponent,
        BaseActivitySubcomponentImpl baseActivitySubcomponentImpl,
        VZPreSplashFragment fragment) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(VZPreSplashFragment fragment) {
      injectVZPreSplashFragment(fragment);
    }

    private VZPreSplashFragment
        injectVZPreSplashFragment(VZPreSplashFragment instance) {
      VZPreSplashFragment_MembersInjector.injectMViewModelFactory(
          instance, appComponent.viewModelFactoryProvider.get());
      // The module state manager comes from a component method rather than a provider field. That
      // method is called once for each injected splash fragment.
      VZPreSplashFragment_MembersInjector.injectMModuleStateManager(
          instance, appComponent.getModuleStateManager());
      VZPreSplashFragment_MembersInjector.injectMAppStateManager(
              instance, appComponent.appStateManager.get());
      // As in the dashboard, each splash fragment gets a CommonPhoneUtils built for it alone,
      // never the object another fragment received.
      VZPreSplashFragment_MembersInjector.injectMCommonPhoneUtils(
          instance, new CommonPhoneUtils());
      // The background initializer comes from the shared provider, so the splash screen sees
      // whatever instance that provider returns at injection time.
      VZPreSplashFragment_MembersInjector.injectMBackgroundInitializer(
              instance, appComponent.backgroundInitializerProvider.get());
      VZPreSplashFragment_MembersInjector.injectMLedgerManager(
              instance, appComponent.ledgerManager.get());
      return instance;
    }
  }

  /**
   * This factory creates subcomponents for the identity restoration insurance fragment. It rejects
   * null and returns a new subcomponent for each call.
   */
  private static final class IdentityRestorationInsuranceFragmentSubcomponentFactory implements 
          InsuranceRestorationUIFragmentModule_ContributeIdentityRestorationInsuranceFragment.IdentityRestorationInsuranceFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public InsuranceRestorationUIFragmentModule_ContributeIdentityRestorationInsuranceFragment.IdentityRestorationInsuranceFragmentSubcomponent create(
        IdentityRestorationInsuranceFragment fragment) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on a null fragment. A
      // subcomponent is therefore never built around null, and the failure shows up here at
      // creation rather than later during injection.
      Preconditions.checkNotNull(fragment);
      // Every call builds a new subcomponent and nothing is cached, so two fragments of the same
      // type never share one. Only the app component is handed in; unlike the dashboard
      // subcomponents, these receive no activity subcomponent.
      return new IdentityRestorationInsuranceFragmentSubcomponentImpl(appComponent, fragment);
    }

    /**
     * The constructor is private, so only this component can create the factory, passing itself
     * in. Every subcomponent the factory builds reads from that same app component.
     */
    private IdentityRestorationInsuranceFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Same contract as the factory above: a null fragment is rejected, and each call yields a new
   * subcomponent tied to this app component.
   */
  private static final class SubscriptionDetailsFragmentSubcomponentFactory implements 
          InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent create(
        SubscriptionDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The subcomponent built here is SubscriptionDetailsSubcomponentImpl, whose name drops the
      // word Fragment. Search for it under that name when changing the pairing.
      return new SubscriptionDetailsSubcomponentImpl(appComponent, fragment);
    }

    private SubscriptionDetailsFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Bottom sheets go through the same factory path as fragments: null is rejected and each sheet
   * gets its own subcomponent.
   */
  private static final class VZWifiBasicUserUpgradeBottomSheetSubcomponentFactory implements 
          OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet.VZWifiBasicUserUpgradeBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet.VZWifiBasicUserUpgradeBottomSheetSubcomponent create(
        VZWifiBasicUserUpgradeBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new VZWifiBasicUserUpgradeBottomSheetSubcomponentImpl(appComponent, sheet);
    }

    private VZWifiBasicUserUpgradeBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * This is the security risks screen factory. It follows the same rule: check for null, then
   * build a new subcomponent bound to the app component.
   */
  private static final class SecurityRisksFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_SecurityRisksFragment.SecurityRisksFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_SecurityRisksFragment.SecurityRisksFragmentSubcomponent create(
        SecurityRisksFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SecurityRisksFragmentSubcomponentImpl(appComponent, fragment);
    }

    private SecurityRisksFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * The scan success factory also checks for null before building anything, so a missing fragment
   * fails here with NullPointerException.
   */
  private static final class ScanSuccessFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_ScanSuccessFragment.ScanSuccessFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_ScanSuccessFragment.ScanSuccessFragmentSubcomponent create(
        ScanSuccessFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ScanSuccessFragmentSubcomponentImpl(appComponent, fragment);
    }

    private ScanSuccessFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  private static final class ScanNoThreatDetailScreenSubcomponentFactory implements 
          OnboardUIFragmentModule_ScanNoThreatDetailScreen.ScanNoThreatDetailScreenSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_ScanNoThreatDetailScreen.ScanNoThreatDetailScreenSubcomponent create(
        ScanNoThreatDetailScreen screen) {
      Preconditions.checkNotNull(screen);
      return new ScanNoThreatDetailScreenSubcomponentImpl(appComponent, screen);
    }

    private ScanNoThreatDetailScreenSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * The onboarding success screen is created through its own factory; no subcomponent is shared
   * with the scan success screen.
   */
  private static final class OnboardSuccessFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_OnboardSuccessScreen.OnboardSuccessFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_OnboardSuccessScreen.OnboardSuccessFragmentSubcomponent create(
        OnboardSuccessFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OnboardSuccessFragmentSubcomponentImpl(appComponent, fragment);
    }

    private OnboardSuccessFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  private static final class HandlingThreatInfoFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_HandlingThreatInfoFragment.HandlingThreatInfoFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_HandlingThreatInfoFragment.HandlingThreatInfoFragmentSubcomponent create(
        HandlingThreatInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HandlingThreatInfoFragmentSubcomponentImpl(appComponent, fragment);
    }

    private HandlingThreatInfoFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * The confirm bottom sheet and the threat bottom sheet below each have their own factory and
   * subcomponent type, so their injections stay separate.
   */
  private static final class WifiThreatConfirmBottomSheetSubcomponentFactory implements 
          OnboardUIFragmentModule_WifiThreatConfirmBottomSheet.WifiThreatConfirmBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_WifiThreatConfirmBottomSheet.WifiThreatConfirmBottomSheetSubcomponent create(
        WifiThreatConfirmBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new WifiThreatConfirmBottomSheetSubcomponentImpl(appComponent, sheet);
    }

    private WifiThreatConfirmBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  private static final class WifiThreatBottomSheetSubcomponentFactory implements 
          OnboardUIFragmentModule_WifiThreatBottomSheet.WifiThreatBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_WifiThreatBottomSheet.WifiThreatBottomSheetSubcomponent create(
        WifiThreatBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new WifiThreatBottomSheetSubcomponentImpl(appComponent, sheet);
    }

    private WifiThreatBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  private static final class LocationPermissionSettingsFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_LocationPermissionSettingsFragment.LocationPermissionSettingsFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_LocationPermissionSettingsFragment.LocationPermissionSettingsFragmentSubcomponent create(
        LocationPermissionSettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LocationPermissionSettingsFragmentSubcomponentImpl(appComponent, fragment);
    }

    private LocationPermissionSettingsFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Threat detail sheets get one subcomponent per sheet; a second sheet gets a second
   * subcomponent.
   */
  private static final class ThreatDetailsBottomSheetSubcomponentFactory implements 
          OnboardUIFragmentModule_ThreatDetailsBottomSheet.ThreatDetailsBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponent ;

    @Override
    public OnboardUIFragmentModule_ThreatDetailsBottomSheet.ThreatDetailsBottomSheetSubcomponent create(
        ThreatDetailsBottomSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new ThreatDetailsBottomSheetSubcomponentImpl(appComponent, sheet);
    }

    private ThreatDetailsBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * The child onboarding completion screen follows the same null check and
   * one-subcomponent-per-fragment rule as the other onboarding factories.
   */
  private static final class ChildOnboardingCompleteFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_ChildOnboardingCompleteFragment.ChildOnboardingCompleteFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_ChildOnboardingCompleteFragment.ChildOnboardingCompleteFragmentSubcomponent create(
        ChildOnboardingCompleteFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChildOnboardingCompleteFragmentSubcomponentImpl(appComponent, fragment);
    }

    private ChildOnboardingCompleteFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  private static final class AllthreatResolvedSuccessFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_AllThreatResolvedScreen.AllthreatResolvedSuccessFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_AllThreatResolvedScreen.AllthreatResolvedSuccessFragmentSubcomponent create(
        AllthreatResolvedSuccessFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AllthreatResolvedSuccessFragmentSubcomponentImpl(appComponent, fragment);
    }

    private AllthreatResolvedSuccessFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  private static final class OnboardThreatListFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_ContributeOnboardThreatListScreen.OnboardThreatListFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_ContributeOnboardThreatListScreen.OnboardThreatListFragmentSubcomponent create(
        OnboardThreatListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OnboardThreatListFragmentSubcomponentImpl(appComponent, fragment);
    }

    private OnboardThreatListFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  private static final class WifiSystemMoreInfoFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_ContributeWifiMoreInfoScreen.WifiSystemMoreInfoFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_ContributeWifiMoreInfoScreen.WifiSystemMoreInfoFragmentSubcomponent create(
        WifiSystemMoreInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WifiSystemMoreInfoFragmentSubcomponentImpl(appComponent, fragment);
    }

    private WifiSystemMoreInfoFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * The main scan screen and the onboarding scan screen further down use different factories and
   * subcomponent types, even though both are scan fragments.
   */
  private static final class MainScanFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_ContributeMainScanScreen.MainScanFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_ContributeMainScanScreen.MainScanFragmentSubcomponent create(
        MainScanFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainScanFragmentSubcomponentImpl(appComponent, fragment);
    }

    private MainScanFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * The location request screen's factory, like the rest, takes only the app component, so its
   * subcomponent does not depend on any activity-level state.
   */
  private static final class ScanLocationRequestFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_ContributeScanLocationReqScreen.ScanLocationRequestFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_ContributeScanLocationReqScreen.ScanLocationRequestFragmentSubcomponent create(
        ScanLocationRequestFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ScanLocationRequestFragmentSubcomponentImpl(appComponent, fragment);
    }

    private ScanLocationRequestFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * The onboarding scan screen factory keeps the same contract: the fragment must be non-null, and
   * the result is a new subcomponent.
   */
  private static final class ScanFragmentSubcomponentFactory implements 
          OnboardUIFragmentModule_ContributeScanOnboardScreen.ScanFragmentSubcomponent.Factory {
    private final DaggerAppComponents appComponent;

    @Override
    public OnboardUIFragmentModule_ContributeScanOnboardScreen.ScanFragmentSubcomponent create(
        ScanFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ScanFragmentSubcomponentImpl(appComponent, fragment);
    }

    private ScanFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
      this.appComponent = appComponent;
    }
  }

  private static final class UnsafeWifiConfirmationBottomSheetFactory implements 
          WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet.UnsafeWifiConfirmationBottomSheetSubcomponent.Factory {
    private final DaggerAppComponents appComponent;
  }

}
