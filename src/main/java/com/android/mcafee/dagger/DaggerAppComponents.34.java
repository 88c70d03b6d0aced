package com.android.mcafee.dagger;
import androidx.lifecycle.ViewModelProvider;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeAppListFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionRequestFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionResultScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionSetupScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeSuggestDisconnectFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNARNotEnabledScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNLocationInfoSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnNotificationFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnOverViewScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingsBottomSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingsFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetup;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupErrorFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupSuccessScreen;
import com.zenrivio.vpn.ui.fragment.AppListFragment;
import com.zenrivio.vpn.ui.fragment.AppListFragment_MembersInjector;
import com.zenrivio.vpn.ui.fragment.LocationPermissionResultScreen;
import com.zenrivio.vpn.ui.fragment.VPNBandwidthBottomSheet;
import com.zenrivio.vpn.ui.fragment.VPNBandwidthBottomSheet_MembersInjector;
import com.zenrivio.vpn.ui.fragment.VPNProtectionUnavailableBottomSheet;
import com.zenrivio.vpn.ui.fragment.VPNProtectionUnavailableBottomSheet_MembersInjector;
import com.zenrivio.vpn.ui.fragment.VpnSettingsBottomSheet;
import com.zenrivio.vpn.ui.fragment.VpnSettingsBottomSheet_MembersInjector;
import com.zenrivio.vpn.ui.home.VPNARNotEnabledScreen;
import com.zenrivio.vpn.ui.home.VPNARNotEnabledScreen_MembersInjector;
import com.zenrivio.vpn.ui.home.VPNLocationInfoSheet;
import com.zenrivio.vpn.ui.home.VPNLocationInfoSheet_MembersInjector;
import com.zenrivio.vpn.ui.home.VpnNotificationSettingFragment;
import com.zenrivio.vpn.ui.home.VpnNotificationSettingFragment_MembersInjector;
import com.zenrivio.vpn.ui.home.VpnProtectFeaturesSheet;
import com.zenrivio.vpn.ui.home.VpnProtectFeaturesSheet_MembersInjector;
import com.zenrivio.vpn.ui.home.VpnProtectMeSettingFragment;
import com.zenrivio.vpn.ui.home.VpnProtectMeSettingFragment_MembersInjector;
import com.zenrivio.vpn.ui.home.VpnSettingsFragment;
import com.zenrivio.vpn.ui.home.VpnSettingsFragment_MembersInjector;
import com.zenrivio.vpn.ui.notificationsSettings.SecureVPNNotificationsFragment;
import com.zenrivio.vpn.ui.notificationsSettings.SecureVPNNotificationsFragment_MembersInjector;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionDeviceSettingsSetupScreen;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionDeviceSettingsSetupScreen_MembersInjector;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionRequestScreen;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionRequestScreen_MembersInjector;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionSetupScreen;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionSetupScreen_MembersInjector;
import com.zenrivio.vpn.ui.setupvpn.VpnSetup;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupErrorFragment;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupErrorFragment_MembersInjector;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupSuccessScreen;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupSuccessScreen_MembersInjector;
import com.zenrivio.vpn.ui.setupvpn.VpnSetup_MembersInjector;
import com.zenrivio.vpn.ui.unsafewifi.DisconnectWifiInstructionsFragment;
import com.zenrivio.vpn.ui.unsafewifi.DisconnectWifiInstructionsFragment_MembersInjector;
import com.zenrivio.vpn.ui.unsafewifi.SuggestDisconnectFragment;
import com.zenrivio.vpn.ui.unsafewifi.SuggestDisconnectFragment_MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Module instances held by the component for the bindings they contribute.
   */
  private final LoggerModule loggerModule;

  private final PDCManagerModule pdcManagerModule;

  private static final class VPNBandwidthBottomSheetSubcomponentImpl implements VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet.VPNBandwidthBottomSheetSubcomponent {
    private final DaggerAppComponents component;

    /**
     * The screen instance passed here is not stored. The object to fill arrives again through
     * inject(), so one subcomponent could fill a different instance than the one it was built for.
     */
    private VPNBandwidthBottomSheetSubcomponentImpl(DaggerAppComponents component,
        VPNBandwidthBottomSheet vpnBandwidthBottomSheet) {
      // Kept only so the provider fields and getPermissionUtils() of the outer component can be
      // reached. Every subcomponent below follows this pattern.
      this.component = component;
    }

    /**
     * Fills the fields in one pass. The screen must not read any of them before this call returns.
     */
    @Override
    public void inject(VPNBandwidthBottomSheet instance) {
      injectVPNBandwidthBottomSheet(instance);
    }

    /**
     * Returns the instance so calls can be chained. inject() discards the result.
     */
    private VPNBandwidthBottomSheet injectVPNBandwidthBottomSheet(VPNBandwidthBottomSheet instance) {
      // Built with new on every injection, so each screen gets its own CommonPhoneUtils and no
      // state is shared between screens through it. VPNARNotEnabledScreen does the same.
      VPNBandwidthBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      // The cast must match the type bound behind the provider. Any other type fails here with a
      // ClassCastException, not at compile time.
      VPNBandwidthBottomSheet_MembersInjector.injectUserInfoProvider(instance, (UserInfoProvider) component.userInfoProvider.get());
      VPNBandwidthBottomSheet_MembersInjector.injectAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class VpnSetupSubcomponentImpl implements VpnUiFragmentModule_ContributeVpnSetup.VpnSetupSubcomponent {
    private final DaggerAppComponents component;

    private VpnSetupSubcomponentImpl(DaggerAppComponents component, VpnSetup vpnSetup) {
      this.component = component;
    }

    @Override
    public void inject(VpnSetup instance) {
      injectVpnSetup(instance);
    }

    private VpnSetup injectVpnSetup(VpnSetup instance) {
      // Each get() asks the outer provider again. Whether two screens share one factory or state
      // manager depends on how that provider is scoped, not on this class.
      VpnSetup_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      VpnSetup_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class SecureVPNNotificationsFragmentSubcomponentImpl implements VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings.SecureVPNNotificationsFragmentSubcomponent {
    private final DaggerAppComponents component;

    private SecureVPNNotificationsFragmentSubcomponentImpl(DaggerAppComponents component,
        SecureVPNNotificationsFragment secureVPNNotificationsFragment) {
      this.component = component;
    }

    @Override
    public void inject(SecureVPNNotificationsFragment instance) {
      injectSecureVPNNotificationsFragment(instance);
    }

    /**
     * Three members are filled in this order: factory, app state manager, then permission
     * utilities. If the setters have no side effects, the order has no effect.
     */
    private SecureVPNNotificationsFragment injectSecureVPNNotificationsFragment(SecureVPNNotificationsFragment instance) {
      SecureVPNNotificationsFragment_MembersInjector.injectFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      SecureVPNNotificationsFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      // Permission utilities come through a component method, not a stored provider field.
      // Changing how they are built means changing that method, not this call.
      SecureVPNNotificationsFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      return instance;
    }
  }

  private static final class DisconnectWifiInstructionsFragmentSubcomponentImpl implements VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment.DisconnectWifiInstructionsFragmentSubcomponent {
    private final DaggerAppComponents component;

    private DisconnectWifiInstructionsFragmentSubcomponentImpl(DaggerAppComponents component,
        DisconnectWifiInstructionsFragment disconnectWifiInstructionsFragment) {
      this.component = component;
    }

    @Override
    public void inject(DisconnectWifiInstructionsFragment instance) {
      injectDisconnectWifiInstructionsFragment(instance);
    }

    /**
     * Only the view model factory is filled. Any other injected field added to this fragment stays
     * null until a matching call is added here. The same holds for every injector below that sets
     * a single member.
     */
    private DisconnectWifiInstructionsFragment injectDisconnectWifiInstructionsFragment(DisconnectWifiInstructionsFragment instance) {
      DisconnectWifiInstructionsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class VpnSetupErrorFragmentSubcomponentImpl implements VpnUiFragmentModule_ContributeVpnSetupErrorFragment.VpnSetupErrorFragmentSubcomponent {
    private final DaggerAppComponents component;

    private VpnSetupErrorFragmentSubcomponentImpl(DaggerAppComponents component,
        VpnSetupErrorFragment vpnSetupErrorFragment) {
      this.component = component;
    }

    @Override
    public void inject(VpnSetupErrorFragment instance) {
      injectVpnSetupErrorFragment(instance);
    }

    private VpnSetupErrorFragment injectVpnSetupErrorFragment(VpnSetupErrorFragment instance) {
      VpnSetupErrorFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class LocationPermissionRequestScreenSubcomponentImpl implements VpnUiFragmentModule_ContributeLocationPermissionRequestFragment.LocationPermissionRequestScreenSubcomponent {
    private final DaggerAppComponents component;

    private LocationPermissionRequestScreenSubcomponentImpl(DaggerAppComponents component,
        LocationPermissionRequestScreen locationPermissionRequestScreen) {
      this.component = component;
    }

    @Override
    public void inject(LocationPermissionRequestScreen instance) {
      injectLocationPermissionRequestScreen(instance);
    }

    /**
     * Unlike most screens here, this one gets no view model factory. It receives only permission
     * utilities and the app state manager.
     */
    private LocationPermissionRequestScreen injectLocationPermissionRequestScreen(LocationPermissionRequestScreen instance) {
      LocationPermissionRequestScreen_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      LocationPermissionRequestScreen_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class VPNProtectionUnavailableBottomSheetSubcomponentImpl implements VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment.VPNProtectionUnavailableBottomSheetSubcomponent {
    private final DaggerAppComponents component;

    private VPNProtectionUnavailableBottomSheetSubcomponentImpl(DaggerAppComponents component,
        VPNProtectionUnavailableBottomSheet vpnProtectionUnavailableBottomSheet) {
      this.component = component;
    }

    @Override
    public void inject(VPNProtectionUnavailableBottomSheet instance) {
      injectVPNProtectionUnavailableBottomSheet(instance);
    }

    private VPNProtectionUnavailableBottomSheet injectVPNProtectionUnavailableBottomSheet(
        VPNProtectionUnavailableBottomSheet instance) {
      VPNProtectionUnavailableBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class AppListFragmentSubcomponentImpl implements VpnUiFragmentModule_ContributeAppListFragment.AppListFragmentSubcomponent {
    private final DaggerAppComponents component;

    private AppListFragmentSubcomponentImpl(DaggerAppComponents component,
        AppListFragment appListFragment) {
      this.component = component;
    }

    @Override
    public void inject(AppListFragment instance) {
      injectAppListFragment(instance);
    }

    private AppListFragment injectAppListFragment(AppListFragment instance) {
      AppListFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Holds no reference to the outer component, because nothing is pulled from it.
   */
  private static final class LocationPermissionResultScreenSubcomponentImpl implements VpnUiFragmentModule_ContributeLocationPermissionResultScreen.LocationPermissionResultScreenSubcomponent {
    /**
     * Both arguments are ignored.
     */
    private LocationPermissionResultScreenSubcomponentImpl(DaggerAppComponents component,
        LocationPermissionResultScreen locationPermissionResultScreen) {
    }

    /**
     * Does nothing. LocationPermissionResultScreen receives no members from this graph, so
     * anything it needs must come some other way.
     */
    @Override
    public void inject(LocationPermissionResultScreen instance) {
    }
  }

  private static final class LocationPermissionDeviceSettingsSetupScreenSubcomponentImpl implements VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen.LocationPermissionDeviceSettingsSetupScreenSubcomponent {
    private final DaggerAppComponents component;

    private LocationPermissionDeviceSettingsSetupScreenSubcomponentImpl(DaggerAppComponents component,
        LocationPermissionDeviceSettingsSetupScreen locationPermissionDeviceSettingsSetupScreen) {
      this.component = component;
    }

    @Override
    public void inject(LocationPermissionDeviceSettingsSetupScreen instance) {
      injectLocationPermissionDeviceSettingsSetupScreen(instance);
    }

    /**
     * The factory, permission utilities and app state manager all come from the outer component.
     * LocationPermissionSetupScreen, VpnProtectMeSettingFragment and VPNLocationInfoSheet are
     * filled the same way.
     */
    private LocationPermissionDeviceSettingsSetupScreen injectLocationPermissionDeviceSettingsSetupScreen(
        LocationPermissionDeviceSettingsSetupScreen instance) {
      LocationPermissionDeviceSettingsSetupScreen_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      LocationPermissionDeviceSettingsSetupScreen_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      LocationPermissionDeviceSettingsSetupScreen_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class LocationPermissionSetupScreenSubcomponentImpl implements VpnUiFragmentModule_ContributeLocationPermissionSetupScreen.LocationPermissionSetupScreenSubcomponent {
    private final DaggerAppComponents component;

    private LocationPermissionSetupScreenSubcomponentImpl(DaggerAppComponents component,
        LocationPermissionSetupScreen locationPermissionSetupScreen) {
      this.component = component;
    }

    @Override
    public void inject(LocationPermissionSetupScreen instance) {
      injectLocationPermissionSetupScreen(instance);
    }

    private LocationPermissionSetupScreen injectLocationPermissionSetupScreen(
        LocationPermissionSetupScreen instance) {
      LocationPermissionSetupScreen_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      LocationPermissionSetupScreen_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      LocationPermissionSetupScreen_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class VpnProtectMeSettingFragmentSubcomponentImpl implements VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment.VpnProtectMeSettingFragmentSubcomponent {
    private final DaggerAppComponents component;

    private VpnProtectMeSettingFragmentSubcomponentImpl(DaggerAppComponents component,
        VpnProtectMeSettingFragment vpnProtectMeSettingFragment) {
      this.component = component;
    }

    @Override
    public void inject(VpnProtectMeSettingFragment instance) {
      injectVpnProtectMeSettingFragment(instance);
    }

    private VpnProtectMeSettingFragment injectVpnProtectMeSettingFragment(
        VpnProtectMeSettingFragment instance) {
      VpnProtectMeSettingFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      VpnProtectMeSettingFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      VpnProtectMeSettingFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class VpnNotificationSettingFragmentSubcomponentImpl implements VpnUiFragmentModule_ContributeVpnNotificationFragment.VpnNotificationSettingFragmentSubcomponent {
    private final DaggerAppComponents component;

    private VpnNotificationSettingFragmentSubcomponentImpl(DaggerAppComponents component,
        VpnNotificationSettingFragment vpnNotificationSettingFragment) {
      this.component = component;
    }

    @Override
    public void inject(VpnNotificationSettingFragment instance) {
      injectVpnNotificationSettingFragment(instance);
    }

    /**
     * Gets the factory and permission utilities but no app state manager.
     */
    private VpnNotificationSettingFragment injectVpnNotificationSettingFragment(
        VpnNotificationSettingFragment instance) {
      VpnNotificationSettingFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      VpnNotificationSettingFragment_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      return instance;
    }
  }

  private static final class VpnSettingsFragmentSubcomponentImpl implements VpnUiFragmentModule_ContributeVpnSettingsFragment.VpnSettingsFragmentSubcomponent {
    private final DaggerAppComponents component;

    private VpnSettingsFragmentSubcomponentImpl(DaggerAppComponents component,
        VpnSettingsFragment vpnSettingsFragment) {
      this.component = component;
    }

    @Override
    public void inject(VpnSettingsFragment instance) {
      injectVpnSettingsFragment(instance);
    }

    /**
     * This fragment gets AppLocalStateManager, not AppStateManager. The two are separate bindings
     * with separate providers in the outer component, so swapping one for the other needs a
     * different injector call, not just a cast.
     */
    private VpnSettingsFragment injectVpnSettingsFragment(VpnSettingsFragment instance) {
      VpnSettingsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      VpnSettingsFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) component.appLocalStateManager.get());
      return instance;
    }
  }

  private static final class VPNLocationInfoSheetSubcomponentImpl implements VpnUiFragmentModule_ContributeVPNLocationInfoSheet.VPNLocationInfoSheetSubcomponent {
    private final DaggerAppComponents component;

    private VPNLocationInfoSheetSubcomponentImpl(DaggerAppComponents component,
        VPNLocationInfoSheet vpnLocationInfoSheet) {
      this.component = component;
    }

    @Override
    public void inject(VPNLocationInfoSheet instance) {
      injectVPNLocationInfoSheet(instance);
    }

    private VPNLocationInfoSheet injectVPNLocationInfoSheet(VPNLocationInfoSheet instance) {
      VPNLocationInfoSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      VPNLocationInfoSheet_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      VPNLocationInfoSheet_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      return instance;
    }
  }

  private static final class VpnProtectFeaturesSheetSubcomponentImpl implements VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet.VpnProtectFeaturesSheetSubcomponent {
    private final DaggerAppComponents component;

    private VpnProtectFeaturesSheetSubcomponentImpl(DaggerAppComponents component,
        VpnProtectFeaturesSheet vpnProtectFeaturesSheet) {
      this.component = component;
    }

    @Override
    public void inject(VpnProtectFeaturesSheet instance) {
      injectVpnProtectFeaturesSheet(instance);
    }

    private VpnProtectFeaturesSheet injectVpnProtectFeaturesSheet(VpnProtectFeaturesSheet instance) {
      VpnProtectFeaturesSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class VpnSettingsBottomSheetSubcomponentImpl implements VpnUiFragmentModule_ContributeVpnSettingsBottomSheet.VpnSettingsBottomSheetSubcomponent {
    private final DaggerAppComponents component;

    private VpnSettingsBottomSheetSubcomponentImpl(DaggerAppComponents component,
        VpnSettingsBottomSheet vpnSettingsBottomSheet) {
      this.component = component;
    }

    @Override
    public void inject(VpnSettingsBottomSheet instance) {
      injectVpnSettingsBottomSheet(instance);
    }

    /**
     * Same two members as VpnSettingsFragment, set in the opposite order. Each member is set once,
     * so the result is the same as long as the setters only assign.
     */
    private VpnSettingsBottomSheet injectVpnSettingsBottomSheet(VpnSettingsBottomSheet instance) {
      VpnSettingsBottomSheet_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) component.appLocalStateManager.get());
      VpnSettingsBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class SuggestDisconnectFragmentSubcomponentImpl implements VpnUiFragmentModule_ContributeSuggestDisconnectFragment.SuggestDisconnectFragmentSubcomponent {
    private final DaggerAppComponents component;

    private SuggestDisconnectFragmentSubcomponentImpl(DaggerAppComponents component,
        SuggestDisconnectFragment suggestDisconnectFragment) {
      this.component = component;
    }

    @Override
    public void inject(SuggestDisconnectFragment instance) {
      injectSuggestDisconnectFragment(instance);
    }

    private SuggestDisconnectFragment injectSuggestDisconnectFragment(
        SuggestDisconnectFragment instance) {
      SuggestDisconnectFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class VpnSetupSuccessScreenSubcomponentImpl implements VpnUiFragmentModule_ContributeVpnSetupSuccessScreen.VpnSetupSuccessScreenSubcomponent {
    private final DaggerAppComponents component;

    private VpnSetupSuccessScreenSubcomponentImpl(DaggerAppComponents component,
        VpnSetupSuccessScreen vpnSetupSuccessScreen) {
      this.component = component;
    }

    @Override
    public void inject(VpnSetupSuccessScreen instance) {
      injectVpnSetupSuccessScreen(instance);
    }

    /**
     * The only screen here that receives FeatureManager. It gets four members in total: factory,
     * permission utilities, app state manager and feature manager.
     */
    private VpnSetupSuccessScreen injectVpnSetupSuccessScreen(VpnSetupSuccessScreen instance) {
      VpnSetupSuccessScreen_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
      VpnSetupSuccessScreen_MembersInjector.injectMPermissionUtils(instance, component.getPermissionUtils());
      VpnSetupSuccessScreen_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
      // Drawn from the outer featureManager provider, with the same cast rule as the other
      // provider reads.
      VpnSetupSuccessScreen_MembersInjector.injectMFeatureManager(instance, (FeatureManager) component.featureManager.get());
      return instance;
    }
  }

  private static final class VpnOverViewScreenSubcomponentImpl implements VpnUiFragmentModule_ContributeVpnOverViewScreen.VpnOverViewScreenSubcomponent {
    private final DaggerAppComponents component;
  }

  private static final class VPNARNotEnabledScreenSubcomponentImpl implements VpnUiFragmentModule_ContributeVPNARNotEnabledScreen.VPNARNotEnabledScreenSubcomponent {
    private final DaggerAppComponents component;

    private VPNARNotEnabledScreenSubcomponentImpl(DaggerAppComponents component,
        VPNARNotEnabledScreen vpnarNotEnabledScreen) {
      this.component = component;
    }

    @Override
    public void inject(VPNARNotEnabledScreen instance) {
      injectVPNARNotEnabledScreen(instance);
    }

    /**
     * Same pair as the bandwidth sheet, minus the app state manager: a fresh CommonPhoneUtils plus
     * the shared UserInfoProvider.
     */
    private VPNARNotEnabledScreen injectVPNARNotEnabledScreen(VPNARNotEnabledScreen instance) {
      VPNARNotEnabledScreen_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
      VPNARNotEnabledScreen_MembersInjector.injectUserInfoProvider(instance, (UserInfoProvider) component.userInfoProvider.get());
      return instance;
    }
  }
}
