package com.android.mcafee.dagger;

import com.android.mcafee.upgrade.repository.UpgradeManager;
import com.android.mcafee.usermanagement.adddevice.AddDeviceFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeAddDeviceFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyAccountFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyAccountNotifications;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyDevicesFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.myaccount.AddPhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.myaccount.ConfirmRemovePhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.myaccount.MyAccountFragment;
import com.android.mcafee.usermanagement.myaccount.PhoneNumberAddedSuccessBottomSheet;
import com.android.mcafee.usermanagement.myaccount.RemovePhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.myaccount.VerifyPhoneNumberOtpBottomSheet;
import com.android.mcafee.usermanagement.mydevices.MyDevicesFragment;
import com.android.mcafee.usermanagement.notificationsSettings.MyAccountNotificationsSettings;
import com.zenrivio.notification.dagger.NotificationFragmentModule_ContributeNotificationPermissionBottomScreen;
import com.zenrivio.notification.permissions.NotificationsPermissionBottomSheet;
import com.zenrivio.rootdetector.fw.providers.SafetyNetExternalStorage;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeAppListFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeCountrySelectionFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeKillSwitchProgressFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionRequestFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionResultScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNARNotEnabledScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetup;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupErrorFragment;
import com.zenrivio.vpn.ui.fragment.AppListFragment;
import com.zenrivio.vpn.ui.fragment.VPNBandwidthBottomSheet;
import com.zenrivio.vpn.ui.fragment.VPNProtectionUnavailableBottomSheet;
import com.zenrivio.vpn.ui.home.CountrySelectionSheet;
import com.zenrivio.vpn.ui.home.KillSwitchProgressFragment;
import com.zenrivio.vpn.ui.home.VPNARNotEnabledScreen;
import com.zenrivio.vpn.ui.notificationsSettings.SecureVPNNotificationsFragment;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionRequestScreen;
import com.zenrivio.vpn.ui.setupvpn.VpnCellularNetworkConnectionFragment;
import com.zenrivio.vpn.ui.setupvpn.VpnSetup;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupErrorFragment;
import com.zenrivio.vpn.ui.unsafewifi.DisconnectWifiInstructionsFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeThreatInfoBottomSheet;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeThreatsListFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMMainScanFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment;
import com.zenrivio.vsm.ui.fragments.HandleThreatsLearnMoreFragment;
import com.zenrivio.vsm.ui.fragments.ResolveThreatsSuccessFragment;
import com.zenrivio.vsm.ui.fragments.ThreatInfoBottomSheet;
import com.zenrivio.vsm.ui.fragments.ThreatsListFragment;
import com.zenrivio.vsm.ui.fragments.VSMMainScanFragment;
import com.zenrivio.vsm.ui.fragments.VSMOnBoardingLandingFragment;
import com.zenrivio.vsm.ui.fragments.VSMScanLearnMoreInfoFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/*
 * Generated Dagger component. The factories below create fragment and
 * bottom-sheet subcomponents for the VSM, notification, user management
 * and VPN UI modules.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    /**
     * Module instance kept for the whole life of this component. It is final, so it is set once
     * and shared by everything this component builds.
     */
    private final LoggerModule loggerModule;
    /**
     * Held as a Provider, so a value is obtained only when get() is called, not when the component
     * is built.
     */
    private Provider<SafetyNetExternalStorage> safetyNetExternalStorageProvider;
    private Provider<UpgradeManager> upgradeManagerProvider;

    /**
     * Factory for the VSMScanLearnMoreInfoFragment subcomponent. Every factory below follows the
     * same rules. It is static, so it holds no hidden reference to an outer instance and reaches
     * the parent only through appComponent. It keeps no per-fragment state, so one factory can
     * serve any number of create calls, and each call returns a new subcomponent.
     */
    private static final class VSMScanLearnMoreInfoFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment.VSMScanLearnMoreInfoFragmentSubcomponent.Factory {
        /**
         * Parent component handed to every subcomponent built here. Bindings the subcomponent does
         * not declare itself are resolved through this parent.
         */
        private final DaggerAppComponents appComponent;

        /**
         * Builds a subcomponent bound to exactly one fragment instance. A null instance makes
         * checkNotNull throw NullPointerException, so a missing fragment fails here rather than
         * later as a null inside the injected screen.
         */
        @Override
        public VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment.VSMScanLearnMoreInfoFragmentSubcomponent create(
                VSMScanLearnMoreInfoFragment instance) {
            // The check must stay before the constructor call. Moved after it, a subcomponent
            // could be built around null.
            Preconditions.checkNotNull(instance);
            return new VSMScanLearnMoreInfoFragmentSubcomponentImpl(appComponent, instance);
        }

        /**
         * Private, so only DaggerAppComponents creates factories. A private constructor of a
         * nested class is still reachable from its enclosing class.
         */
        private VSMScanLearnMoreInfoFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for VSMMainScanFragment: one new subcomponent per create call, with the parent
     * shared.
     */
    private static final class VSMMainScanFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeVSMMainScanFragment.VSMMainScanFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VSMUiFragmentModule_ContributeVSMMainScanFragment.VSMMainScanFragmentSubcomponent create(
                VSMMainScanFragment instance) {
            // Null is rejected before any subcomponent object exists, so a failed call leaves
            // nothing half-built.
            Preconditions.checkNotNull(instance);
            return new VSMMainScanFragmentSubcomponentImpl(appComponent, instance);
        }

        private VSMMainScanFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for VSMOnBoardingLandingFragment.
     */
    private static final class VSMOnBoardingLandingFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment.VSMOnBoardingLandingFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment.VSMOnBoardingLandingFragmentSubcomponent create(
                VSMOnBoardingLandingFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VSMOnBoardingLandingFragmentSubcomponentImpl(appComponent, instance);
        }

        private VSMOnBoardingLandingFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for NotificationsPermissionBottomSheet. Bottom sheets use the same path as
     * fragments here.
     */
    private static final class NotificationsPermissionBottomSheetSubcomponentFactory implements NotificationFragmentModule_ContributeNotificationPermissionBottomScreen.NotificationsPermissionBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public NotificationFragmentModule_ContributeNotificationPermissionBottomScreen.NotificationsPermissionBottomSheetSubcomponent create(
                NotificationsPermissionBottomSheet instance) {
            Preconditions.checkNotNull(instance);
            return new NotificationsPermissionBottomSheetSubcomponentImpl(appComponent, instance);
        }

        private NotificationsPermissionBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for ConfirmRemovePhoneNumberBottomSheet.
     */
    private static final class ConfirmRemovePhoneNumberBottomSheetSubcomponentFactory implements UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet.ConfirmRemovePhoneNumberBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet.ConfirmRemovePhoneNumberBottomSheetSubcomponent create(
                ConfirmRemovePhoneNumberBottomSheet instance) {
            Preconditions.checkNotNull(instance);
            return new ConfirmRemovePhoneNumberBottomSheetSubcomponentImpl(appComponent, instance);
        }

        private ConfirmRemovePhoneNumberBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for RemovePhoneNumberBottomSheet. It is a separate factory from the confirm
     * sheet, so the two screens never share a subcomponent.
     */
    private static final class RemovePhoneNumberBottomSheetSubcomponentFactory implements UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet.RemovePhoneNumberBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet.RemovePhoneNumberBottomSheetSubcomponent create(
                RemovePhoneNumberBottomSheet instance) {
            Preconditions.checkNotNull(instance);
            return new RemovePhoneNumberBottomSheetSubcomponentImpl(appComponent, instance);
        }

        private RemovePhoneNumberBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for VerifyPhoneNumberOtpBottomSheet.
     */
    private static final class VerifyPhoneNumberOtpBottomSheetSubcomponentFactory implements UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberOtpBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberOtpBottomSheetSubcomponent create(
                VerifyPhoneNumberOtpBottomSheet instance) {
            Preconditions.checkNotNull(instance);
            return new VerifyPhoneNumberOtpBottomSheetSubcomponentImpl(appComponent, instance);
        }

        private VerifyPhoneNumberOtpBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for AddDeviceFragment.
     */
    private static final class AddDeviceFragmentSubcomponentFactory implements UserManagementFragmentModule_ContributeAddDeviceFragment.AddDeviceFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public UserManagementFragmentModule_ContributeAddDeviceFragment.AddDeviceFragmentSubcomponent create(
                AddDeviceFragment instance) {
            Preconditions.checkNotNull(instance);
            return new AddDeviceFragmentSubcomponentImpl(appComponent, instance);
        }

        private AddDeviceFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for AddPhoneNumberBottomSheet.
     */
    private static final class AddPhoneNumberBottomSheetSubcomponentFactory implements UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet.AddPhoneNumberBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet.AddPhoneNumberBottomSheetSubcomponent create(
                AddPhoneNumberBottomSheet instance) {
            Preconditions.checkNotNull(instance);
            return new AddPhoneNumberBottomSheetSubcomponentImpl(appComponent, instance);
        }

        private AddPhoneNumberBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for MyAccountFragment.
     */
    private static final class MyAccountFragmentSubcomponentFactory implements UserManagementFragmentModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public UserManagementFragmentModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent create(
                MyAccountFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MyAccountFragmentSubcomponentImpl(appComponent, instance);
        }

        private MyAccountFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for HandleThreatsLearnMoreFragment.
     */
    private static final class HandleThreatsLearnMoreFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment.HandleThreatsLearnMoreFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment.HandleThreatsLearnMoreFragmentSubcomponent create(
                HandleThreatsLearnMoreFragment instance) {
            Preconditions.checkNotNull(instance);
            return new HandleThreatsLearnMoreFragmentSubcomponentImpl(appComponent, instance);
        }

        private HandleThreatsLearnMoreFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for MyDevicesFragment.
     */
    private static final class MyDevicesFragmentSubcomponentFactory implements UserManagementFragmentModule_ContributeMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public UserManagementFragmentModule_ContributeMyDevicesFragment.MyDevicesFragmentSubcomponent create(
                MyDevicesFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MyDevicesFragmentSubcomponentImpl(appComponent, instance);
        }

        private MyDevicesFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for MyAccountNotificationsSettings.
     */
    private static final class MyAccountNotificationsSettingsSubcomponentFactory implements UserManagementFragmentModule_ContributeMyAccountNotifications.MyAccountNotificationsSettingsSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public UserManagementFragmentModule_ContributeMyAccountNotifications.MyAccountNotificationsSettingsSubcomponent create(
                MyAccountNotificationsSettings instance) {
            Preconditions.checkNotNull(instance);
            return new MyAccountNotificationsSettingsSubcomponentImpl(appComponent, instance);
        }

        private MyAccountNotificationsSettingsSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for ThreatsListFragment.
     */
    private static final class ThreatsListFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeThreatsListFragment.ThreatsListFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VSMUiFragmentModule_ContributeThreatsListFragment.ThreatsListFragmentSubcomponent create(
                ThreatsListFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ThreatsListFragmentSubcomponentImpl(appComponent, instance);
        }

        private ThreatsListFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for VPNBandwidthBottomSheet.
     */
    private static final class VPNBandwidthBottomSheetSubcomponentFactory implements VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet.VPNBandwidthBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet.VPNBandwidthBottomSheetSubcomponent create(
                VPNBandwidthBottomSheet instance) {
            Preconditions.checkNotNull(instance);
            return new VPNBandwidthBottomSheetSubcomponentImpl(appComponent, instance);
        }

        private VPNBandwidthBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for KillSwitchProgressFragment.
     */
    private static final class KillSwitchProgressFragmentSubcomponentFactory implements VpnUiFragmentModule_ContributeKillSwitchProgressFragment.KillSwitchProgressFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VpnUiFragmentModule_ContributeKillSwitchProgressFragment.KillSwitchProgressFragmentSubcomponent create(
                KillSwitchProgressFragment instance) {
            Preconditions.checkNotNull(instance);
            return new KillSwitchProgressFragmentSubcomponentImpl(appComponent, instance);
        }

        private KillSwitchProgressFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for ResolveThreatsSuccessFragment.
     */
    private static final class ResolveThreatsSuccessFragmentSubcomponentFactory implements VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment.ResolveThreatsSuccessFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment.ResolveThreatsSuccessFragmentSubcomponent create(
                ResolveThreatsSuccessFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ResolveThreatsSuccessFragmentSubcomponentImpl(appComponent, instance);
        }

        private ResolveThreatsSuccessFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for SecureVPNNotificationsFragment.
     */
    private static final class SecureVPNNotificationsFragmentSubcomponentFactory implements VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings.SecureVPNNotificationsFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings.SecureVPNNotificationsFragmentSubcomponent create(
                    SecureVPNNotificationsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SecureVPNNotificationsFragmentSubcomponentImpl(appComponent, instance);
        }

        private SecureVPNNotificationsFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for CountrySelectionSheet.
     */
    private static final class CountrySelectionSheetSubcomponentFactory implements VpnUiFragmentModule_ContributeCountrySelectionFragment.CountrySelectionSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VpnUiFragmentModule_ContributeCountrySelectionFragment.CountrySelectionSheetSubcomponent create(
                CountrySelectionSheet instance) {
            Preconditions.checkNotNull(instance);
            return new CountrySelectionSheetSubcomponentImpl(appComponent, instance);
        }

        private CountrySelectionSheetSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for PhoneNumberAddedSuccessBottomSheet.
     */
    private static final class PhoneNumberAddedSuccessBottomSheetSubcomponentFactory implements UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet.PhoneNumberAddedSuccessBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet.PhoneNumberAddedSuccessBottomSheetSubcomponent create(
                PhoneNumberAddedSuccessBottomSheet instance) {
            Preconditions.checkNotNull(instance);
            return new PhoneNumberAddedSuccessBottomSheetSubcomponentImpl(appComponent, instance);
        }

        private PhoneNumberAddedSuccessBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for VPNARNotEnabledScreen.
     */
    private static final class VPNARNotEnabledScreenSubcomponentFactory implements VpnUiFragmentModule_ContributeVPNARNotEnabledScreen.VPNARNotEnabledScreenSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VpnUiFragmentModule_ContributeVPNARNotEnabledScreen.VPNARNotEnabledScreenSubcomponent create(
                VPNARNotEnabledScreen instance) {
            Preconditions.checkNotNull(instance);
            return new VPNARNotEnabledScreenSubcomponentImpl(appComponent, instance);
        }

        private VPNARNotEnabledScreenSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for LocationPermissionRequestScreen.
     */
    private static final class LocationPermissionRequestScreenSubcomponentFactory implements VpnUiFragmentModule_ContributeLocationPermissionRequestFragment.LocationPermissionRequestScreenSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VpnUiFragmentModule_ContributeLocationPermissionRequestFragment.LocationPermissionRequestScreenSubcomponent create(
                LocationPermissionRequestScreen instance) {
            Preconditions.checkNotNull(instance);
            return new LocationPermissionRequestScreenSubcomponentImpl(appComponent, instance);
        }

        private LocationPermissionRequestScreenSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for ThreatInfoBottomSheet.
     */
    private static final class ThreatInfoBottomSheetSubcomponentFactory implements VSMUiFragmentModule_ContributeThreatInfoBottomSheet.ThreatInfoBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VSMUiFragmentModule_ContributeThreatInfoBottomSheet.ThreatInfoBottomSheetSubcomponent create(
                ThreatInfoBottomSheet instance) {
            Preconditions.checkNotNull(instance);
            return new ThreatInfoBottomSheetSubcomponentImpl(appComponent, instance);
        }

        private ThreatInfoBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for DisconnectWifiInstructionsFragment.
     */
    private static final class DisconnectWifiInstructionsFragmentSubcomponentFactory implements VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment.DisconnectWifiInstructionsFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment.DisconnectWifiInstructionsFragmentSubcomponent create(
                DisconnectWifiInstructionsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new DisconnectWifiInstructionsFragmentSubcomponentImpl(appComponent, instance);
        }

        private DisconnectWifiInstructionsFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    private static final class LocationPermissionResultScreenSubcomponentFactory implements VpnUiFragmentModule_ContributeLocationPermissionResultScreen.LocationPermissionResultScreenSubcomponent.Factory {
        private final DaggerAppComponents appComponent;
    }

    /**
     * Same contract for VPNProtectionUnavailableBottomSheet.
     */
    private static final class VPNProtectionUnavailableBottomSheetSubcomponentFactory implements VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment.VPNProtectionUnavailableBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment.VPNProtectionUnavailableBottomSheetSubcomponent create(
                VPNProtectionUnavailableBottomSheet instance) {
            Preconditions.checkNotNull(instance);
            return new VPNProtectionUnavailableBottomSheetSubcomponentImpl(appComponent, instance);
        }

        private VPNProtectionUnavailableBottomSheetSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for AppListFragment.
     */
    private static final class AppListFragmentSubcomponentFactory implements VpnUiFragmentModule_ContributeAppListFragment.AppListFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VpnUiFragmentModule_ContributeAppListFragment.AppListFragmentSubcomponent create(
                AppListFragment instance) {
            Preconditions.checkNotNull(instance);
            return new AppListFragmentSubcomponentImpl(appComponent, instance);
        }

        private AppListFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for VpnSetup.
     */
    private static final class VpnSetupSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnSetup.VpnSetupSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VpnUiFragmentModule_ContributeVpnSetup.VpnSetupSubcomponent create(
                VpnSetup instance) {
            Preconditions.checkNotNull(instance);
            return new VpnSetupSubcomponentImpl(appComponent, instance);
        }

        private VpnSetupSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for VpnSetupErrorFragment.
     */
    private static final class VpnSetupErrorFragmentSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnSetupErrorFragment.VpnSetupErrorFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public VpnUiFragmentModule_ContributeVpnSetupErrorFragment.VpnSetupErrorFragmentSubcomponent create(
                VpnSetupErrorFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VpnSetupErrorFragmentSubcomponentImpl(appComponent, instance);
        }

        private VpnSetupErrorFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Same contract for VpnCellularNetworkConnectionFragment.
     */
    private static final class VpnCellularNetworkConnectionFragmentSubcomponentFactory implements VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment.VpnCellularNetworkConnectionFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        /**
         * Each create call gives a subcomponent tied only to the instance passed in, so two
         * screens shown at once never share one. Null throws before construction.
         */
        @Override
        public VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment.VpnCellularNetworkConnectionFragmentSubcomponent create(
                VpnCellularNetworkConnectionFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VpnCellularNetworkConnectionFragmentSubcomponentImpl(appComponent, instance);
        }

        private VpnCellularNetworkConnectionFragmentSubcomponentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }
}
