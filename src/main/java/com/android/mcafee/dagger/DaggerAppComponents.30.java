package com.android.mcafee.dagger;

import androidx.lifecycle.ViewModelProvider;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeDisconnectSuccessFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeLocationReminderFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeSafeWifiLandingScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeSuggestDisconnectWifi;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiInfoFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiListFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiErrorScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiLocationPermission;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiNotificationSettingScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScan;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScanLearnMore;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScanResultScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScanStartScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiSettingScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiStartInfoScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;
import com.zenrivio.safewifi.ui.fragment.DeviceLocationEnableBottomSheet;
import com.zenrivio.safewifi.ui.fragment.DeviceLocationEnableBottomSheet_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.DisconnectSuccessFragment;
import com.zenrivio.safewifi.ui.fragment.DisconnectSuccessFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.LocationPermissionRequestFragment;
import com.zenrivio.safewifi.ui.fragment.LocationPermissionRequestFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.LocationReminderFragment;
import com.zenrivio.safewifi.ui.fragment.LocationReminderFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.SuggestDisconnectWifi;
import com.zenrivio.safewifi.ui.fragment.SuggestDisconnectWifi_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.WiFiScanInfoFragment;
import com.zenrivio.safewifi.ui.fragment.WiFiScanInfoFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.WifiErrorFragment;
import com.zenrivio.safewifi.ui.fragment.WifiNotificationSetting;
import com.zenrivio.safewifi.ui.fragment.WifiNotificationSetting_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.WifiScanFragment;
import com.zenrivio.safewifi.ui.fragment.WifiScanFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment;
import com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.WifiScanStartFragment;
import com.zenrivio.safewifi.ui.fragment.WifiScanStartFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.WifiScanStartInfoFragment;
import com.zenrivio.safewifi.ui.fragment.WifiScanStartInfoFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.WifiSettingFragment;
import com.zenrivio.safewifi.ui.fragment.WifiSettingFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.trustwifi.RemoveTrustedWifiBottomSheet;
import com.zenrivio.safewifi.ui.fragment.trustwifi.RemoveTrustedWifiBottomSheet_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustWifiRenameBottomSheet;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustWifiRenameBottomSheet_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiAddToListFragment;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiAddToListFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiInfoFragment;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiInfoFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListActionBottomSheet;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment_MembersInjector;
import com.zenrivio.safewifi.ui.fragment.trustwifi.UnsafeWifiConfirmationBottomSheet;
import dagger.internal.DaggerGenerated;

/**
 * Root component for the app. It owns the shared providers and the permission-utility accessor.
 * Each nested class below is a per-screen subcomponent that reads them through a back reference. A
 * screen receives only the members its injector sets here; any other field stays unset after
 * inject().
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private final LoggerModule loggerModule;

  private final PDCManagerModule pdcManagerModule;

  private static final class UnsafeWifiConfirmationBottomSheetSubcomponentImpl implements WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet.UnsafeWifiConfirmationBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    @Override
    public void inject(UnsafeWifiConfirmationBottomSheet sheet) {
      injectUnsafeWifiConfirmationBottomSheet(sheet);
    }

    /**
     * The sheet argument is not stored. Only the component reference is kept, so this class can
     * reach the shared providers later.
     */
    private UnsafeWifiConfirmationBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        UnsafeWifiConfirmationBottomSheet sheet) {
      this.appComponents = appComponents;
    }
  }

  /**
   * Subcomponent for the device-location sheet. It needs only the permission utilities.
   */
  private static final class DeviceLocationEnableBottomSheetSubcomponentImpl implements WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet.DeviceLocationEnableBottomSheetSubcomponent {
    /**
     * The nested classes are static, so this explicit reference is their only way back to the
     * parent's providers and accessors.
     */
    private final DaggerAppComponents appComponents;

    /**
     * Building the subcomponent does not touch the sheet. Its fields are set only when inject()
     * runs.
     */
    private DeviceLocationEnableBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        DeviceLocationEnableBottomSheet sheet) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(DeviceLocationEnableBottomSheet sheet) {
      injectDeviceLocationEnableBottomSheet(sheet);
    }

    private DeviceLocationEnableBottomSheet injectDeviceLocationEnableBottomSheet(
        DeviceLocationEnableBottomSheet instance) {
      // Permission utilities come from a component method rather than a provider field, so this
      // line needs no cast. Whatever the method returns at injection time is what the sheet keeps.
      DeviceLocationEnableBottomSheet_MembersInjector.injectPermissionUtils(instance, appComponents.getPermissionUtils());

      return instance;
    }
  }

  /**
   * This sheet has no injected members. The constructor keeps nothing and inject() leaves the
   * instance as it was. A field added to the sheet for injection stays null until a setter call is
   * added here.
   */
  private static final class TrustedWifiListActionBottomSheetSubcomponentImpl implements WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet.TrustedWifiListActionBottomSheetSubcomponent {
    private TrustedWifiListActionBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        TrustedWifiListActionBottomSheet sheet) {
    }

    @Override
    public void inject(TrustedWifiListActionBottomSheet sheet) {
    }
  }

  /**
   * Subcomponent for the rename sheet. It gets only the view-model factory.
   */
  private static final class TrustWifiRenameBottomSheetSubcomponentImpl implements WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet.TrustWifiRenameBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private TrustWifiRenameBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        TrustWifiRenameBottomSheet sheet) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(TrustWifiRenameBottomSheet sheet) {
      injectTrustWifiRenameBottomSheet(sheet);
    }

    private TrustWifiRenameBottomSheet injectTrustWifiRenameBottomSheet(
        TrustWifiRenameBottomSheet instance) {
      // The cast narrows the provider result to the setter's parameter type. A binding of another
      // type would fail here with ClassCastException when the sheet is injected, not when the
      // component is built.
      TrustWifiRenameBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the remove sheet. It gets only the app state manager, with no view-model
   * factory.
   */
  private static final class RemoveTrustedWifiBottomSheetSubcomponentImpl implements WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet.RemoveTrustedWifiBottomSheetSubcomponent {
    private final DaggerAppComponents appComponents;

    private RemoveTrustedWifiBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
        RemoveTrustedWifiBottomSheet sheet) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(RemoveTrustedWifiBottomSheet sheet) {
      injectRemoveTrustedWifiBottomSheet(sheet);
    }

    private RemoveTrustedWifiBottomSheet injectRemoveTrustedWifiBottomSheet(
        RemoveTrustedWifiBottomSheet instance) {
      RemoveTrustedWifiBottomSheet_MembersInjector.injectMStateManager(instance, (AppStateManager) appComponents.appStateManager.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the add-to-list screen. It gets the state manager, the view-model factory and
   * the feature manager.
   */
  private static final class TrustedWifiAddToListFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment.TrustedWifiAddToListFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private TrustedWifiAddToListFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        TrustedWifiAddToListFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(TrustedWifiAddToListFragment fragment) {
      injectTrustedWifiAddToListFragment(fragment);
    }

    /**
     * Each setter writes one field of the instance, and all fields are set before this returns.
     * The same instance is returned so the caller can keep using it.
     */
    private TrustedWifiAddToListFragment injectTrustedWifiAddToListFragment(
        TrustedWifiAddToListFragment instance) {
      TrustedWifiAddToListFragment_MembersInjector.injectMStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      TrustedWifiAddToListFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      TrustedWifiAddToListFragment_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the trusted-Wi-Fi info screen. It gets both state managers and permission
   * utilities but no view-model factory.
   */
  private static final class TrustedWifiInfoFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeTrustedWifiInfoFragment.TrustedWifiInfoFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private TrustedWifiInfoFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        TrustedWifiInfoFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(TrustedWifiInfoFragment fragment) {
      injectTrustedWifiInfoFragment(fragment);
    }

    private TrustedWifiInfoFragment injectTrustedWifiInfoFragment(TrustedWifiInfoFragment instance) {
      TrustedWifiInfoFragment_MembersInjector.injectMStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      TrustedWifiInfoFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
      TrustedWifiInfoFragment_MembersInjector.injectPermissionUtils(instance, appComponents.getPermissionUtils());

      return instance;
    }
  }

  /**
   * Subcomponent for the trusted-Wi-Fi list. It takes the widest set of the trusted-Wi-Fi screens:
   * both state managers, the factory, the feature manager and permission utilities.
   */
  private static final class TrustedWifiListFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeTrustedWifiListFragment.TrustedWifiListFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private TrustedWifiListFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        TrustedWifiListFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(TrustedWifiListFragment fragment) {
      injectTrustedWifiListFragment(fragment);
    }

    private TrustedWifiListFragment injectTrustedWifiListFragment(TrustedWifiListFragment instance) {
      TrustedWifiListFragment_MembersInjector.injectMStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      TrustedWifiListFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      TrustedWifiListFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
      TrustedWifiListFragment_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      TrustedWifiListFragment_MembersInjector.injectPermissionUtils(instance, appComponents.getPermissionUtils());
      // This second setter is fed from the same provider as injectMStateManager above. Each get()
      // is a separate call, so whether both fields hold one object depends on how appStateManager
      // is scoped.
      TrustedWifiListFragment_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the disconnect-success screen. It gets only the app state manager.
   */
  private static final class DisconnectSuccessFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeDisconnectSuccessFragment.DisconnectSuccessFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private DisconnectSuccessFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        DisconnectSuccessFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(DisconnectSuccessFragment fragment) {
      injectDisconnectSuccessFragment(fragment);
    }

    private DisconnectSuccessFragment injectDisconnectSuccessFragment(
        DisconnectSuccessFragment instance) {
      DisconnectSuccessFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the disconnect-suggestion screen. It gets the view-model factory and the app
   * state manager.
   */
  private static final class SuggestDisconnectWifiSubcomponentImpl implements WifiUIFragmentModule_ContributeSuggestDisconnectWifi.SuggestDisconnectWifiSubcomponent {
    private final DaggerAppComponents appComponents;

    private SuggestDisconnectWifiSubcomponentImpl(DaggerAppComponents appComponents,
        SuggestDisconnectWifi wifi) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(SuggestDisconnectWifi wifi) {
      injectSuggestDisconnectWifi(wifi);
    }

    private SuggestDisconnectWifi injectSuggestDisconnectWifi(SuggestDisconnectWifi instance) {
      SuggestDisconnectWifi_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      SuggestDisconnectWifi_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the location reminder. It gets permission utilities and both state managers,
   * but no view-model factory.
   */
  private static final class LocationReminderFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeLocationReminderFragment.LocationReminderFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private LocationReminderFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        LocationReminderFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(LocationReminderFragment fragment) {
      injectLocationReminderFragment(fragment);
    }

    /**
     * Setters run in the order listed, so provider get() calls happen in that order too. Each
     * setter writes only its own field.
     */
    private LocationReminderFragment injectLocationReminderFragment(
        LocationReminderFragment instance) {
      LocationReminderFragment_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
      LocationReminderFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
      LocationReminderFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());

      return instance;
    }
  }

  /**
   * Like the list-action sheet, the error screen has nothing injected. Both constructor arguments
   * are ignored and inject() does nothing.
   */
  private static final class WifiErrorFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeWifiErrorScreen.WifiErrorFragmentSubcomponent {
    private WifiErrorFragmentSubcomponentImpl(DaggerAppComponents appComponents, WifiErrorFragment fragment) {
    }

    @Override
    public void inject(WifiErrorFragment fragment) {
    }
  }

  /**
   * Subcomponent for the scan start screen. It gets permission utilities, the factory and both
   * state managers.
   */
  private static final class WifiScanStartFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeWifiScanStartScreen.WifiScanStartFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private WifiScanStartFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        WifiScanStartFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(WifiScanStartFragment fragment) {
      injectWifiScanStartFragment(fragment);
    }

    private WifiScanStartFragment injectWifiScanStartFragment(WifiScanStartFragment instance) {
      WifiScanStartFragment_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
      WifiScanStartFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      WifiScanStartFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
      WifiScanStartFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the Wi-Fi notification settings screen. It gets only the view-model factory.
   */
  private static final class WifiNotificationSettingSubcomponentImpl implements WifiUIFragmentModule_ContributeWifiNotificationSettingScreen.WifiNotificationSettingSubcomponent {
    private final DaggerAppComponents appComponents;

    private WifiNotificationSettingSubcomponentImpl(DaggerAppComponents appComponents,
        WifiNotificationSetting setting) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(WifiNotificationSetting setting) {
      injectWifiNotificationSetting(setting);
    }

    private WifiNotificationSetting injectWifiNotificationSetting(WifiNotificationSetting instance) {
      WifiNotificationSetting_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the Wi-Fi settings screen. It gets only the view-model factory.
   */
  private static final class WifiSettingFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeWifiSettingScreen.WifiSettingFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private WifiSettingFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        WifiSettingFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(WifiSettingFragment fragment) {
      injectWifiSettingFragment(fragment);
    }

    private WifiSettingFragment injectWifiSettingFragment(WifiSettingFragment instance) {
      WifiSettingFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the scan result screen. It has the most members of any screen here and is the
   * only one given the ledger manager.
   */
  private static final class WifiScanResultFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeWifiScanResultScreen.WifiScanResultFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private WifiScanResultFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        WifiScanResultFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(WifiScanResultFragment fragment) {
      injectWifiScanResultFragment(fragment);
    }

    /**
     * The factory setter here is injectMViewModelFactory rather than injectViewModelFactory,
     * because the setter name follows the field name in this fragment. Renaming that field changes
     * the name this call must use.
     */
    private WifiScanResultFragment injectWifiScanResultFragment(WifiScanResultFragment instance) {
      WifiScanResultFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
      WifiScanResultFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      WifiScanResultFragment_MembersInjector.injectMStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      WifiScanResultFragment_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
      WifiScanResultFragment_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
      // FlowStateManager goes only to this screen and the scan screen. Both read it from the same
      // provider field.
      WifiScanResultFragment_MembersInjector.injectMFlowStateManager(instance, (FlowStateManager) appComponents.flowStateManagerProvider.get());
      WifiScanResultFragment_MembersInjector.injectMLedgerManager(instance, (LedgerManager) appComponents.ledgerManager.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the scan start info screen. It gets permission utilities and the app state
   * manager.
   */
  private static final class WifiScanStartInfoFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeWifiStartInfoScreen.WifiScanStartInfoFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private WifiScanStartInfoFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        WifiScanStartInfoFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(WifiScanStartInfoFragment fragment) {
      injectWifiScanStartInfoFragment(fragment);
    }

    private WifiScanStartInfoFragment injectWifiScanStartInfoFragment(
        WifiScanStartInfoFragment instance) {
      WifiScanStartInfoFragment_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
      WifiScanStartInfoFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the scan screen itself.
   */
  private static final class WifiScanFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeWifiScan.WifiScanFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private WifiScanFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        WifiScanFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(WifiScanFragment fragment) {
      injectWifiScanFragment(fragment);
    }

    /**
     * This is the only screen here that receives the trusted-Wi-Fi database manager. It shares the
     * flow state manager with the result screen.
     */
    private WifiScanFragment injectWifiScanFragment(WifiScanFragment instance) {
      WifiScanFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      WifiScanFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
      WifiScanFragment_MembersInjector.injectMStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      WifiScanFragment_MembersInjector.injectFlowStateManager(instance, (FlowStateManager) appComponents.flowStateManagerProvider.get());
      // The database manager comes from its own provider field, separate from the state managers.
      // A change to how that provider builds the manager affects only this screen.
      WifiScanFragment_MembersInjector.injectTrustWifiDBManager(instance, (TrustedWifiDBManager) appComponents.trustedWifiDbManagerProvider.get());
      WifiScanFragment_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the location-permission request screen. It gets permission utilities and both
   * state managers, with no view-model factory.
   */
  private static final class LocationPermissionRequestFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeWifiLocationPermission.LocationPermissionRequestFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private LocationPermissionRequestFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        LocationPermissionRequestFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(LocationPermissionRequestFragment fragment) {
      injectLocationPermissionRequestFragment(fragment);
    }

    private LocationPermissionRequestFragment injectLocationPermissionRequestFragment(
        LocationPermissionRequestFragment instance) {
      LocationPermissionRequestFragment_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
      LocationPermissionRequestFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
      LocationPermissionRequestFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());

      return instance;
    }
  }

  /**
   * Subcomponent for the scan learn-more screen. It gets the factory, permission utilities and the
   * app state manager.
   */
  private static final class WiFiScanInfoFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeWifiScanLearnMore.WiFiScanInfoFragmentSubcomponent {
    private final DaggerAppComponents appComponents;

    private WiFiScanInfoFragmentSubcomponentImpl(DaggerAppComponents appComponents,
        WiFiScanInfoFragment fragment) {
      this.appComponents = appComponents;
    }

    @Override
    public void inject(WiFiScanInfoFragment fragment) {
      injectWiFiScanInfoFragment(fragment);
    }

    private WiFiScanInfoFragment injectWiFiScanInfoFragment(WiFiScanInfoFragment instance) {
      WiFiScanInfoFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
      WiFiScanInfoFragment_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
      WiFiScanInfoFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());

      return instance;
    }
  }

  private static final class SafeWifiLandingFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeSafeWifiLandingScreen.SafeWifiLandingFragmentSubcomponent {
    private final DaggerAppComponents appComponents;
  }
}
