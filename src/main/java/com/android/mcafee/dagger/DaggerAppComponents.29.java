package com.android.mcafee.dagger;
import androidx.lifecycle.ViewModelProvider;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment;
import com.zenrivio.identityinsurancerestoration.ui.fragment.SubscriptionDetailsFragment;
import com.zenrivio.identityinsurancerestoration.ui.fragment.SubscriptionDetailsFragment_MembersInjector;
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
import com.zenrivio.onboarding.scan.ui.fragment.AllthreatResolvedSuccessFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.ChildOnboardingCompleteFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ChildOnboardingCompleteFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.HandlingThreatInfoFragment;
import com.zenrivio.onboarding.scan.ui.fragment.HandlingThreatInfoFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.LocationPermissionSettingsFragment;
import com.zenrivio.onboarding.scan.ui.fragment.LocationPermissionSettingsFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.MainScanFragment;
import com.zenrivio.onboarding.scan.ui.fragment.MainScanFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment;
import com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment;
import com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.ScanFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ScanFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.ScanLocationRequestFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ScanLocationRequestFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.ScanNoThreatDetailScreen;
import com.zenrivio.onboarding.scan.ui.fragment.ScanNoThreatDetailScreen_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.ScanSuccessFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ScanSuccessFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment;
import com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.ThreatDetailsBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.ThreatDetailsBottomSheet_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.VZWifiBasicUserUpgradeBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.WifiSystemMoreInfoFragment;
import com.zenrivio.onboarding.scan.ui.fragment.WifiSystemMoreInfoFragment_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatBottomSheet_MembersInjector;
import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatConfirmBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatConfirmBottomSheet_MembersInjector;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet;
import com.zenrivio.safewifi.ui.fragment.trustwifi.UnsafeWifiConfirmationBottomSheet;
import com.zenrivio.safewifi.ui.fragment.trustwifi.UnsafeWifiConfirmationBottomSheet_MembersInjector;
import dagger.internal.DaggerGenerated;

/*
 * Generated dependency-injection component. The nested subcomponent classes inject
 * values into onboarding, scan and Wi-Fi fragments and bottom sheets.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private final LoggerModule loggerModule;

  private final PDCManagerModule pdcManagerModule;

  /**
   * Declared static so the subcomponent carries no hidden reference to an enclosing instance. The
   * component is passed in explicitly and kept, because every dependency below is read from it.
   */
  private static final class SubscriptionDetailsSubcomponentImpl implements InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent {
    private final DaggerAppComponents component;

    /**
     * The fragment instance is accepted but not stored. The object that actually gets filled in
     * arrives again through inject(), so one subcomponent never pins a fragment in memory.
     */
    private SubscriptionDetailsSubcomponentImpl(DaggerAppComponents component,
        SubscriptionDetailsFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(SubscriptionDetailsFragment fragment) {
      // No null check is made here; the argument goes straight to the member injectors. The
      // returned instance is the same object and is discarded.
      injectSubscriptionDetailsFragment(fragment);
    }

    private SubscriptionDetailsFragment injectSubscriptionDetailsFragment(SubscriptionDetailsFragment instance) {
      // The cast is checked at run time. If the provider ever yields something other than a
      // ViewModelProvider.Factory, injection fails with ClassCastException before the fragment can
      // build any view model.
      SubscriptionDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class VZWifiBasicUserUpgradeBottomSheetSubcomponentImpl implements OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet.VZWifiBasicUserUpgradeBottomSheetSubcomponent {
    /**
     * Unlike every other subcomponent in this class, neither constructor argument is kept, so this
     * one holds no reference to the component.
     */
    private VZWifiBasicUserUpgradeBottomSheetSubcomponentImpl(DaggerAppComponents component,
        VZWifiBasicUserUpgradeBottomSheet instance) {
    }

    /**
     * Nothing is set on the sheet. Calling inject() leaves every field exactly as the sheet's own
     * construction left it.
     */
    @Override
    public void inject(VZWifiBasicUserUpgradeBottomSheet sheet) {
    }
  }

  private static final class LocationPermissionSettingsFragmentSubcomponentImpl implements OnboardUIFragmentModule_LocationPermissionSettingsFragment.LocationPermissionSettingsFragmentSubcomponent {
    private final DaggerAppComponents component;

    private LocationPermissionSettingsFragmentSubcomponentImpl(DaggerAppComponents component,
        LocationPermissionSettingsFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(LocationPermissionSettingsFragment fragment) {
      injectLocationPermissionSettingsFragment(fragment);
    }

    private LocationPermissionSettingsFragment injectLocationPermissionSettingsFragment(LocationPermissionSettingsFragment instance) {
      // Permission utilities come from a component method rather than a provider field. They are
      // resolved again on every injection, so a recreated fragment asks for them afresh.
      LocationPermissionSettingsFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      return instance;
    }
  }

  private static final class WifiThreatBottomSheetSubcomponentImpl implements OnboardUIFragmentModule_WifiThreatBottomSheet.WifiThreatBottomSheetSubcomponent {
    private final DaggerAppComponents component;

    private WifiThreatBottomSheetSubcomponentImpl(DaggerAppComponents component,
        WifiThreatBottomSheet instance) {
      this.component = component;
    }

    @Override
    public void inject(WifiThreatBottomSheet sheet) {
      injectWifiThreatBottomSheet(sheet);
    }

    /**
     * The two members are set in this order, and each is resolved with its own get() call at
     * injection time. Neither value is cached in this subcomponent.
     */
    private WifiThreatBottomSheet injectWifiThreatBottomSheet(WifiThreatBottomSheet instance) {
      // The factory is read from the component's provider at injection time. A sheet shown twice
      // is injected twice and calls get() twice.
      WifiThreatBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      WifiThreatBottomSheet_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class WifiThreatConfirmBottomSheetSubcomponentImpl implements OnboardUIFragmentModule_WifiThreatConfirmBottomSheet.WifiThreatConfirmBottomSheetSubcomponent {
    private final DaggerAppComponents component;

    private WifiThreatConfirmBottomSheetSubcomponentImpl(DaggerAppComponents component,
        WifiThreatConfirmBottomSheet instance) {
      this.component = component;
    }

    @Override
    public void inject(WifiThreatConfirmBottomSheet sheet) {
      injectWifiThreatConfirmBottomSheet(sheet);
    }

    private WifiThreatConfirmBottomSheet injectWifiThreatConfirmBottomSheet(WifiThreatConfirmBottomSheet instance) {
      WifiThreatConfirmBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      WifiThreatConfirmBottomSheet_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      // Only the confirm sheet, SecurityRisksFragment and OnboardThreatListFragment receive the
      // FlowStateManager. The other screens here get the app state manager without it.
      WifiThreatConfirmBottomSheet_MembersInjector.injectFlowStateManager(instance, (FlowStateManager) component.flowStateManagerProvider.get());
      return instance;
    }
  }

  private static final class HandlingThreatInfoFragmentSubcomponentImpl implements OnboardUIFragmentModule_HandlingThreatInfoFragment.HandlingThreatInfoFragmentSubcomponent {
    private final DaggerAppComponents component;

    private HandlingThreatInfoFragmentSubcomponentImpl(DaggerAppComponents component,
        HandlingThreatInfoFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(HandlingThreatInfoFragment fragment) {
      injectHandlingThreatInfoFragment(fragment);
    }

    private HandlingThreatInfoFragment injectHandlingThreatInfoFragment(HandlingThreatInfoFragment instance) {
      // This fragment gets only the app state manager. Nothing else is set, so the fragment must
      // not rely on a view model factory from this path.
      HandlingThreatInfoFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class OnboardSuccessFragmentSubcomponentImpl implements OnboardUIFragmentModule_OnboardSuccessScreen.OnboardSuccessFragmentSubcomponent {
    private final DaggerAppComponents component;

    private OnboardSuccessFragmentSubcomponentImpl(DaggerAppComponents component,
        OnboardSuccessFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(OnboardSuccessFragment fragment) {
      injectOnboardSuccessFragment(fragment);
    }

    /**
     * This method injects five members, the most of any success screen. Besides the view model
     * factory and state managers, it also takes permission utilities and a dark-web basic scan.
     */
    private OnboardSuccessFragment injectOnboardSuccessFragment(OnboardSuccessFragment instance) {
      OnboardSuccessFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      OnboardSuccessFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      OnboardSuccessFragment_MembersInjector.injectMFeatureManager(instance, (FeatureManager) component.featureManager.get());
      OnboardSuccessFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      // createDarkWebBasicScan() is called once per injection rather than held in a field. Each
      // injected fragment receives whatever that call returns at the moment the fragment is
      // injected.
      OnboardSuccessFragment_MembersInjector.injectDwsBasicScan(instance, component.createDarkWebBasicScan());
      return instance;
    }
  }

  private static final class ScanNoThreatDetailScreenSubcomponentImpl implements OnboardUIFragmentModule_ScanNoThreatDetailScreen.ScanNoThreatDetailScreenSubcomponent {
    private final DaggerAppComponents component;

    private ScanNoThreatDetailScreenSubcomponentImpl(DaggerAppComponents component,
        ScanNoThreatDetailScreen instance) {
      this.component = component;
    }

    @Override
    public void inject(ScanNoThreatDetailScreen screen) {
      injectScanNoThreatDetailScreen(screen);
    }

    private ScanNoThreatDetailScreen injectScanNoThreatDetailScreen(ScanNoThreatDetailScreen instance) {
      ScanNoThreatDetailScreen_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      ScanNoThreatDetailScreen_MembersInjector.injectMFeatureManager(instance, (FeatureManager) component.featureManager.get());
      ScanNoThreatDetailScreen_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class ScanSuccessFragmentSubcomponentImpl implements OnboardUIFragmentModule_ScanSuccessFragment.ScanSuccessFragmentSubcomponent {
    private final DaggerAppComponents component;

    private ScanSuccessFragmentSubcomponentImpl(DaggerAppComponents component,
        ScanSuccessFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(ScanSuccessFragment fragment) {
      injectScanSuccessFragment(fragment);
    }

    private ScanSuccessFragment injectScanSuccessFragment(ScanSuccessFragment instance) {
      // Permission utilities and the feature manager are the only members set. No app state
      // manager is injected into ScanSuccessFragment.
      ScanSuccessFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      ScanSuccessFragment_MembersInjector.injectMFeatureManager(instance, (FeatureManager) component.featureManager.get());
      return instance;
    }
  }

  private static final class SecurityRisksFragmentSubcomponentImpl implements OnboardUIFragmentModule_SecurityRisksFragment.SecurityRisksFragmentSubcomponent {
    private final DaggerAppComponents component;

    private SecurityRisksFragmentSubcomponentImpl(DaggerAppComponents component,
        SecurityRisksFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(SecurityRisksFragment fragment) {
      injectSecurityRisksFragment(fragment);
    }

    private SecurityRisksFragment injectSecurityRisksFragment(SecurityRisksFragment instance) {
      SecurityRisksFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      SecurityRisksFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      // Both the local-state manager and the app state manager are injected. They are separate
      // types from separate providers, so one does not stand in for the other.
      SecurityRisksFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) component.appLocalStateManager.get());
      SecurityRisksFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      SecurityRisksFragment_MembersInjector.injectFlowStateManager(instance, (FlowStateManager) component.flowStateManagerProvider.get());
      SecurityRisksFragment_MembersInjector.injectDwsBasicScan(instance, component.createDarkWebBasicScan());
      return instance;
    }
  }

  private static final class ThreatDetailsBottomSheetSubcomponentImpl implements OnboardUIFragmentModule_ThreatDetailsBottomSheet.ThreatDetailsBottomSheetSubcomponent {
    private final DaggerAppComponents component;

    private ThreatDetailsBottomSheetSubcomponentImpl(DaggerAppComponents component,
        ThreatDetailsBottomSheet instance) {
      this.component = component;
    }

    @Override
    public void inject(ThreatDetailsBottomSheet sheet) {
      injectThreatDetailsBottomSheet(sheet);
    }

    /**
     * The threat-details sheet receives the factory and the app state manager, the same pair as
     * WifiThreatBottomSheet.
     */
    private ThreatDetailsBottomSheet injectThreatDetailsBottomSheet(ThreatDetailsBottomSheet instance) {
      ThreatDetailsBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      ThreatDetailsBottomSheet_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class ChildOnboardingCompleteFragmentSubcomponentImpl implements OnboardUIFragmentModule_ChildOnboardingCompleteFragment.ChildOnboardingCompleteFragmentSubcomponent {
    private final DaggerAppComponents component;

    private ChildOnboardingCompleteFragmentSubcomponentImpl(DaggerAppComponents component,
        ChildOnboardingCompleteFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(ChildOnboardingCompleteFragment fragment) {
      injectChildOnboardingCompleteFragment(fragment);
    }

    /**
     * This fragment gets only the app state manager: no view model factory, no permission
     * utilities.
     */
    private ChildOnboardingCompleteFragment injectChildOnboardingCompleteFragment(ChildOnboardingCompleteFragment instance) {
      ChildOnboardingCompleteFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class AllthreatResolvedSuccessFragmentSubcomponentImpl implements OnboardUIFragmentModule_AllThreatResolvedScreen.AllthreatResolvedSuccessFragmentSubcomponent {
    private final DaggerAppComponents component;

    private AllthreatResolvedSuccessFragmentSubcomponentImpl(DaggerAppComponents component,
        AllthreatResolvedSuccessFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(AllthreatResolvedSuccessFragment fragment) {
      injectAllthreatResolvedSuccessFragment(fragment);
    }

    private AllthreatResolvedSuccessFragment injectAllthreatResolvedSuccessFragment(AllthreatResolvedSuccessFragment instance) {
      AllthreatResolvedSuccessFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      AllthreatResolvedSuccessFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      // The dark-web basic scan is resolved after the factory and the state manager, via a fresh
      // component call for this fragment.
      AllthreatResolvedSuccessFragment_MembersInjector.injectDwsBasicScan(instance, component.createDarkWebBasicScan());
      return instance;
    }
  }

  private static final class OnboardThreatListFragmentSubcomponentImpl implements OnboardUIFragmentModule_ContributeOnboardThreatListScreen.OnboardThreatListFragmentSubcomponent {
    private final DaggerAppComponents component;

    private OnboardThreatListFragmentSubcomponentImpl(DaggerAppComponents component,
        OnboardThreatListFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(OnboardThreatListFragment fragment) {
      injectOnboardThreatListFragment(fragment);
    }

    /**
     * This method sets six members, tied with SecurityRisksFragment for the most of any target in
     * this class, and every one is resolved anew on each injection.
     */
    private OnboardThreatListFragment injectOnboardThreatListFragment(OnboardThreatListFragment instance) {
      OnboardThreatListFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      OnboardThreatListFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) component.appLocalStateManager.get());
      OnboardThreatListFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      OnboardThreatListFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      OnboardThreatListFragment_MembersInjector.injectFlowStateManager(instance, (FlowStateManager) component.flowStateManagerProvider.get());
      OnboardThreatListFragment_MembersInjector.injectDwsBasicScan(instance, component.createDarkWebBasicScan());
      return instance;
    }
  }

  private static final class WifiSystemMoreInfoFragmentSubcomponentImpl implements OnboardUIFragmentModule_ContributeWifiMoreInfoScreen.WifiSystemMoreInfoFragmentSubcomponent {
    private final DaggerAppComponents component;

    private WifiSystemMoreInfoFragmentSubcomponentImpl(DaggerAppComponents component,
        WifiSystemMoreInfoFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(WifiSystemMoreInfoFragment fragment) {
      injectWifiSystemMoreInfoFragment(fragment);
    }

    private WifiSystemMoreInfoFragment injectWifiSystemMoreInfoFragment(WifiSystemMoreInfoFragment instance) {
      WifiSystemMoreInfoFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      // WifiSystemMoreInfoFragment is the only target in this class that receives ProductSettings.
      WifiSystemMoreInfoFragment_MembersInjector.injectMProductSettings(instance, (ProductSettings) component.productSettings.get());
      WifiSystemMoreInfoFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      // The view model factory is set after the other managers here, not first as in most other
      // methods. Any setup that reads several injected fields must not run until inject() has
      // returned.
      WifiSystemMoreInfoFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      WifiSystemMoreInfoFragment_MembersInjector.injectDwsBasicScan(instance, component.createDarkWebBasicScan());
      return instance;
    }
  }

  private static final class MainScanFragmentSubcomponentImpl implements OnboardUIFragmentModule_ContributeMainScanScreen.MainScanFragmentSubcomponent {
    private final DaggerAppComponents component;

    private MainScanFragmentSubcomponentImpl(DaggerAppComponents component,
        MainScanFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(MainScanFragment fragment) {
      injectMainScanFragment(fragment);
    }

    /**
     * Five members are set, each from a component field or call. None is cached in this
     * subcomponent between injections.
     */
    private MainScanFragment injectMainScanFragment(MainScanFragment instance) {
      MainScanFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      MainScanFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) component.appLocalStateManager.get());
      MainScanFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      MainScanFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      MainScanFragment_MembersInjector.injectDwsBasicScan(instance, component.createDarkWebBasicScan());
      return instance;
    }
  }

  private static final class ScanFragmentSubcomponentImpl implements OnboardUIFragmentModule_ContributeScanOnboardScreen.ScanFragmentSubcomponent {
    private final DaggerAppComponents component;

    private ScanFragmentSubcomponentImpl(DaggerAppComponents component, ScanFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(ScanFragment fragment) {
      injectScanFragment(fragment);
    }

    /**
     * ScanFragment has its own set of member names. Its factory member is MViewModelFactory, not
     * ViewModelFactory, so a rename on either side must be mirrored in its injector.
     */
    private ScanFragment injectScanFragment(ScanFragment instance) {
      ScanFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      ScanFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      // Constructed directly on every injection, so each ScanFragment gets its own
      // CommonPhoneUtils. No instance is ever shared with another fragment or kept by the
      // component.
      ScanFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      ScanFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      ScanFragment_MembersInjector.injectDwsBasicScan(instance, component.createDarkWebBasicScan());
      return instance;
    }
  }

  private static final class ScanLocationRequestFragmentSubcomponentImpl implements OnboardUIFragmentModule_ContributeScanLocationReqScreen.ScanLocationRequestFragmentSubcomponent {
    private final DaggerAppComponents component;

    private ScanLocationRequestFragmentSubcomponentImpl(DaggerAppComponents component,
        ScanLocationRequestFragment instance) {
      this.component = component;
    }

    @Override
    public void inject(ScanLocationRequestFragment fragment) {
      injectScanLocationRequestFragment(fragment);
    }

    /**
     * This method sets the same five kinds of member as ScanFragment, but the factory member here
     * is named ViewModelFactory.
     */
    private ScanLocationRequestFragment injectScanLocationRequestFragment(ScanLocationRequestFragment instance) {
      ScanLocationRequestFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      ScanLocationRequestFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      ScanLocationRequestFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      // As with ScanFragment, a new CommonPhoneUtils is created for each injection and is owned
      // only by this fragment.
      ScanLocationRequestFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      ScanLocationRequestFragment_MembersInjector.injectDwsBasicScan(instance, component.createDarkWebBasicScan());
      return instance;
    }
  }

  /**
   * This subcomponent belongs to the safe Wi-Fi module, yet it draws from the same component
   * fields as the onboarding screens.
   */
  private static final class UnsafeWifiConfirmationBottomSheetSubcomponentImpl implements WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet.UnsafeWifiConfirmationBottomSheetSubcomponent {
    private final DaggerAppComponents component;

    private UnsafeWifiConfirmationBottomSheetSubcomponentImpl(DaggerAppComponents component,
        UnsafeWifiConfirmationBottomSheet instance) {
      this.component = component;
    }

    @Override
    public void inject(UnsafeWifiConfirmationBottomSheet sheet) {
      injectUnsafeWifiConfirmationBottomSheet(sheet);
    }

    private UnsafeWifiConfirmationBottomSheet injectUnsafeWifiConfirmationBottomSheet(UnsafeWifiConfirmationBottomSheet instance) {
      // The member is named MStateManager, but it receives the same AppStateManager provider as
      // every other screen here, not a separate state manager.
      UnsafeWifiConfirmationBottomSheet_MembersInjector.injectMStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }
}
