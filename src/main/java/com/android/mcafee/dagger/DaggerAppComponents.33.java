package com.android.mcafee.dagger;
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
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.notification.dagger.NotificationFragmentModule_ContributeNotificationPermissionBottomScreen;
import com.zenrivio.notification.permissions.NotificationsPermissionBottomSheet;
import com.zenrivio.notification.permissions.NotificationsPermissionBottomSheet_MembersInjector;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.rootdetector.fw.providers.SafetyNetExternalStorage;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeCountrySelectionFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeKillSwitchProgressFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNARNotEnabledScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment;
import com.zenrivio.vpn.ui.home.CountrySelectionSheet;
import com.zenrivio.vpn.ui.home.KillSwitchProgressFragment;
import com.zenrivio.vpn.ui.setupvpn.VpnCellularNetworkConnectionFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeThreatInfoBottomSheet;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeThreatsListFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMMainScanFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment;
import com.zenrivio.vsm.ui.fragments.HandleThreatsLearnMoreFragment;
import com.zenrivio.vsm.ui.fragments.ThreatInfoBottomSheet;
import com.zenrivio.vsm.ui.fragments.ThreatsListFragment;
import com.zenrivio.vsm.ui.fragments.VSMMainScanFragment;
import com.zenrivio.vsm.ui.fragments.VSMOnBoardingLandingFragment;
import com.zenrivio.vsm.ui.fragments.VSMScanLearnMoreInfoFragment;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

// Injector subcomponents for user management, notification, VPN and VSM screens.
// Members used here and declared elsewhere in the class:
// appStateManager, viewModelFactoryProvider, appLocalStateManager, flowStateManagerProvider,
// productSettings, userInfoProvider, purchaseProvider, subscription,
// getPermissionUtils(), createDarkWebBasicScan()
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    /**
     * Final module instance, assigned once when the component is constructed and never replaced
     * afterwards.
     */
    private final LoggerModule loggerModule;

    private final PDCManagerModule pdcManagerModule;

    /**
     * Not final, so it may be assigned after the constructor has run, unlike the module fields
     * above.
     */
    private Provider<SafetyNetExternalStorage> safetyNetExternalStorageProvider;

    /**
     * Static nested class, so it holds no implicit outer reference. It reaches shared bindings
     * only through the explicit appComponents field, and the private constructor means only the
     * enclosing component can create it.
     */
    private static final class ThreatInfoBottomSheetSubcomponentImpl implements VSMUiFragmentModule_ContributeThreatInfoBottomSheet.ThreatInfoBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        /**
         * Dagger passes the target to the constructor, but it is not stored. Injection acts only
         * on the instance handed to inject, and the subcomponent keeps nothing but the parent
         * reference.
         */
        private ThreatInfoBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
                ThreatInfoBottomSheet sheet) {
            this.appComponents = appComponents;
        }

        /**
         * Leaves the sheet untouched: no field on it is set by this component, so whatever the
         * sheet uses must come from somewhere other than this injector.
         */
        @Override
        public void inject(ThreatInfoBottomSheet sheet) {
        }
    }

    private static final class HandleThreatsLearnMoreFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment.HandleThreatsLearnMoreFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private HandleThreatsLearnMoreFragmentSubcomponentImpl(DaggerAppComponents appComponents,
                HandleThreatsLearnMoreFragment fragment) {
            this.appComponents = appComponents;
        }

        /**
         * Returns the same instance it was given so calls can chain; inject discards the result.
         */
        private HandleThreatsLearnMoreFragment injectHandleThreatsLearnMoreFragment(
                HandleThreatsLearnMoreFragment instance) {
            // Each get() is made at inject time, not when the subcomponent is built. Whether two
            // screens end up sharing one app state manager depends on how the parent's provider is
            // bound, not on this class.
            com.zenrivio.vsm.ui.fragments.HandleThreatsLearnMoreFragment_MembersInjector.injectMAppStateManager(instance, appComponents.appStateManager.get());
            com.zenrivio.vsm.ui.fragments.HandleThreatsLearnMoreFragment_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(HandleThreatsLearnMoreFragment fragment) {
            // Fields are assigned only when this runs. Until inject is called, the target sees
            // null in every member listed in the helper.
            injectHandleThreatsLearnMoreFragment(fragment);
        }
    }

    private static final class ThreatsListFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeThreatsListFragment.ThreatsListFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private ThreatsListFragmentSubcomponentImpl(DaggerAppComponents appComponents,
                ThreatsListFragment fragment) {
            this.appComponents = appComponents;
        }

        /**
         * This screen takes the widest set of members here, six in all. getPermissionUtils() and
         * createDarkWebBasicScan() are parent methods called once per injection, so each fragment
         * holds the result of its own call rather than a value cached on this subcomponent.
         */
        private ThreatsListFragment injectThreatsListFragment(ThreatsListFragment instance) {
            com.zenrivio.vsm.ui.fragments.ThreatsListFragment_MembersInjector.injectMAppStateManager(instance, appComponents.appStateManager.get());
            com.zenrivio.vsm.ui.fragments.ThreatsListFragment_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            com.zenrivio.vsm.ui.fragments.ThreatsListFragment_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
            com.zenrivio.vsm.ui.fragments.ThreatsListFragment_MembersInjector.injectMAppLocalStateManager(instance, appComponents.appLocalStateManager.get());
            com.zenrivio.vsm.ui.fragments.ThreatsListFragment_MembersInjector.injectFlowStateManager(instance, appComponents.flowStateManagerProvider.get());
            com.zenrivio.vsm.ui.fragments.ThreatsListFragment_MembersInjector.injectDwsBasicScan(instance, appComponents.createDarkWebBasicScan());
            return instance;
        }

        @Override
        public void inject(ThreatsListFragment fragment) {
            injectThreatsListFragment(fragment);
        }
    }

    private static final class VSMScanLearnMoreInfoFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment.VSMScanLearnMoreInfoFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private VSMScanLearnMoreInfoFragmentSubcomponentImpl(DaggerAppComponents appComponents,
                VSMScanLearnMoreInfoFragment fragment) {
            this.appComponents = appComponents;
        }

        private VSMScanLearnMoreInfoFragment injectVSMScanLearnMoreInfoFragment(
                VSMScanLearnMoreInfoFragment instance) {
            // Calls run top to bottom, so any object a provider builds on get() is built in this
            // sequence. Reordering the lines changes when those constructions happen, not which
            // values land in the fields.
            com.zenrivio.vsm.ui.fragments.VSMScanLearnMoreInfoFragment_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            com.zenrivio.vsm.ui.fragments.VSMScanLearnMoreInfoFragment_MembersInjector.injectMAppStateManager(instance, appComponents.appStateManager.get());
            com.zenrivio.vsm.ui.fragments.VSMScanLearnMoreInfoFragment_MembersInjector.injectDwsBasicScan(instance, appComponents.createDarkWebBasicScan());
            return instance;
        }

        @Override
        public void inject(VSMScanLearnMoreInfoFragment fragment) {
            injectVSMScanLearnMoreInfoFragment(fragment);
        }
    }

    private static final class VSMMainScanFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeVSMMainScanFragment.VSMMainScanFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private VSMMainScanFragmentSubcomponentImpl(DaggerAppComponents appComponents,
                VSMMainScanFragment fragment) {
            this.appComponents = appComponents;
        }

        /**
         * Same members as the learn-more screen, plus permission utils, which come from a fresh
         * parent call rather than a provider.
         */
        private VSMMainScanFragment injectVSMMainScanFragment(VSMMainScanFragment instance) {
            com.zenrivio.vsm.ui.fragments.VSMMainScanFragment_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
            com.zenrivio.vsm.ui.fragments.VSMMainScanFragment_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            com.zenrivio.vsm.ui.fragments.VSMMainScanFragment_MembersInjector.injectMAppStateManager(instance, appComponents.appStateManager.get());
            com.zenrivio.vsm.ui.fragments.VSMMainScanFragment_MembersInjector.injectDwsBasicScan(instance, appComponents.createDarkWebBasicScan());
            return instance;
        }

        @Override
        public void inject(VSMMainScanFragment fragment) {
            injectVSMMainScanFragment(fragment);
        }
    }

    private static final class VSMOnBoardingLandingFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment.VSMOnBoardingLandingFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private VSMOnBoardingLandingFragmentSubcomponentImpl(DaggerAppComponents appComponents,
                VSMOnBoardingLandingFragment fragment) {
            this.appComponents = appComponents;
        }

        /**
         * Unlike the other VSM screens, this one receives no app state manager, only the
         * view-model factory and a dark-web basic scan.
         */
        private VSMOnBoardingLandingFragment injectVSMOnBoardingLandingFragment(
                VSMOnBoardingLandingFragment instance) {
            com.zenrivio.vsm.ui.fragments.VSMOnBoardingLandingFragment_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            com.zenrivio.vsm.ui.fragments.VSMOnBoardingLandingFragment_MembersInjector.injectDwsBasicScan(instance, appComponents.createDarkWebBasicScan());
            return instance;
        }

        @Override
        public void inject(VSMOnBoardingLandingFragment fragment) {
            injectVSMOnBoardingLandingFragment(fragment);
        }
    }

    private static final class NotificationsPermissionBottomSheetSubcomponentImpl implements NotificationFragmentModule_ContributeNotificationPermissionBottomScreen.NotificationsPermissionBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private NotificationsPermissionBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
                NotificationsPermissionBottomSheet sheet) {
            this.appComponents = appComponents;
        }

        private NotificationsPermissionBottomSheet injectNotificationsPermissionBottomSheet(
                NotificationsPermissionBottomSheet instance) {
            // The only member set here is permission utils; this sheet gets no view-model factory
            // from the component.
            NotificationsPermissionBottomSheet_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
            return instance;
        }

        @Override
        public void inject(NotificationsPermissionBottomSheet sheet) {
            injectNotificationsPermissionBottomSheet(sheet);
        }
    }

    private static final class RemovePhoneNumberBottomSheetSubcomponentImpl implements UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet.RemovePhoneNumberBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private RemovePhoneNumberBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
                RemovePhoneNumberBottomSheet sheet) {
            this.appComponents = appComponents;
        }

        private RemovePhoneNumberBottomSheet injectRemovePhoneNumberBottomSheet(
                RemovePhoneNumberBottomSheet instance) {
            // View-model factory and app state manager, both read from parent providers at inject
            // time.
            com.android.mcafee.usermanagement.myaccount.RemovePhoneNumberBottomSheet_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            com.android.mcafee.usermanagement.myaccount.RemovePhoneNumberBottomSheet_MembersInjector.injectMAppStateManager(instance, appComponents.appStateManager.get());
            return instance;
        }

        @Override
        public void inject(RemovePhoneNumberBottomSheet sheet) {
            injectRemovePhoneNumberBottomSheet(sheet);
        }
    }

    private static final class PhoneNumberAddedSuccessBottomSheetSubcomponentImpl implements UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet.PhoneNumberAddedSuccessBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private PhoneNumberAddedSuccessBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
                PhoneNumberAddedSuccessBottomSheet sheet) {
            this.appComponents = appComponents;
        }

        private PhoneNumberAddedSuccessBottomSheet injectPhoneNumberAddedSuccessBottomSheet(
                PhoneNumberAddedSuccessBottomSheet instance) {
            // Only the view-model factory is set; nothing else on this sheet is filled by the
            // component.
            com.android.mcafee.usermanagement.myaccount.PhoneNumberAddedSuccessBottomSheet_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(PhoneNumberAddedSuccessBottomSheet sheet) {
            injectPhoneNumberAddedSuccessBottomSheet(sheet);
        }
    }

    private static final class AddDeviceFragmentSubcomponentImpl implements UserManagementFragmentModule_ContributeAddDeviceFragment.AddDeviceFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private AddDeviceFragmentSubcomponentImpl(DaggerAppComponents appComponents,
                AddDeviceFragment fragment) {
            this.appComponents = appComponents;
        }

        private AddDeviceFragment injectAddDeviceFragment(AddDeviceFragment instance) {
            com.android.mcafee.usermanagement.adddevice.AddDeviceFragment_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            com.android.mcafee.usermanagement.adddevice.AddDeviceFragment_MembersInjector.injectMStateManager(instance, appComponents.appStateManager.get());
            // CommonPhoneUtils is built with new rather than read from a provider. Every injected
            // fragment gets its own instance, and no state passes between screens through it.
            com.android.mcafee.usermanagement.adddevice.AddDeviceFragment_MembersInjector.injectMCommonPhoneUtils(instance, new CommonPhoneUtils());
            // Product settings come from a parent provider and are read each time a fragment is
            // injected, never held on the subcomponent.
            com.android.mcafee.usermanagement.adddevice.AddDeviceFragment_MembersInjector.injectMProductSettings(instance, appComponents.productSettings.get());
            return instance;
        }

        @Override
        public void inject(AddDeviceFragment fragment) {
            injectAddDeviceFragment(fragment);
        }
    }

    private static final class MyAccountNotificationsSettingsSubcomponentImpl implements UserManagementFragmentModule_ContributeMyAccountNotifications.MyAccountNotificationsSettingsSubcomponent {
        private final DaggerAppComponents appComponents;

        private MyAccountNotificationsSettingsSubcomponentImpl(DaggerAppComponents appComponents,
                MyAccountNotificationsSettings settings) {
            this.appComponents = appComponents;
        }

        private MyAccountNotificationsSettings injectMyAccountNotificationsSettings(
                MyAccountNotificationsSettings instance) {
            // The factory goes in through injectFactory rather than injectViewModelFactory, but it
            // reads the same parent provider as the other screens.
            com.android.mcafee.usermanagement.notificationsSettings.MyAccountNotificationsSettings_MembersInjector.injectFactory(instance, appComponents.viewModelFactoryProvider.get());
            // A fresh getPermissionUtils() call per injection, as for the VSM screens.
            com.android.mcafee.usermanagement.notificationsSettings.MyAccountNotificationsSettings_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
            return instance;
        }

        @Override
        public void inject(MyAccountNotificationsSettings settings) {
            injectMyAccountNotificationsSettings(settings);
        }
    }

    private static final class MyDevicesFragmentSubcomponentImpl implements UserManagementFragmentModule_ContributeMyDevicesFragment.MyDevicesFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private MyDevicesFragmentSubcomponentImpl(DaggerAppComponents appComponents,
                MyDevicesFragment fragment) {
            this.appComponents = appComponents;
        }

        private MyDevicesFragment injectMyDevicesFragment(MyDevicesFragment instance) {
            // Only the view-model factory; this fragment receives no state manager from here.
            com.android.mcafee.usermanagement.mydevices.MyDevicesFragment_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(MyDevicesFragment fragment) {
            injectMyDevicesFragment(fragment);
        }
    }

    private static final class ConfirmRemovePhoneNumberBottomSheetSubcomponentImpl implements UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet.ConfirmRemovePhoneNumberBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private ConfirmRemovePhoneNumberBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
                ConfirmRemovePhoneNumberBottomSheet sheet) {
            this.appComponents = appComponents;
        }

        private ConfirmRemovePhoneNumberBottomSheet injectConfirmRemovePhoneNumberBottomSheet(
                ConfirmRemovePhoneNumberBottomSheet instance) {
            com.android.mcafee.usermanagement.myaccount.ConfirmRemovePhoneNumberBottomSheet_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            // Own CommonPhoneUtils per sheet, built directly, not shared with the add or verify
            // sheets.
            com.android.mcafee.usermanagement.myaccount.ConfirmRemovePhoneNumberBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }

        @Override
        public void inject(ConfirmRemovePhoneNumberBottomSheet sheet) {
            injectConfirmRemovePhoneNumberBottomSheet(sheet);
        }
    }

    private static final class VerifyPhoneNumberOtpBottomSheetSubcomponentImpl implements UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberOtpBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private VerifyPhoneNumberOtpBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
                VerifyPhoneNumberOtpBottomSheet sheet) {
            this.appComponents = appComponents;
        }

        private VerifyPhoneNumberOtpBottomSheet injectVerifyPhoneNumberOtpBottomSheet(
                VerifyPhoneNumberOtpBottomSheet instance) {
            com.android.mcafee.usermanagement.myaccount.VerifyPhoneNumberOtpBottomSheet_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            // Each verify sheet gets a newly constructed CommonPhoneUtils; two sheets open at once
            // do not share one.
            com.android.mcafee.usermanagement.myaccount.VerifyPhoneNumberOtpBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }

        @Override
        public void inject(VerifyPhoneNumberOtpBottomSheet sheet) {
            injectVerifyPhoneNumberOtpBottomSheet(sheet);
        }
    }

    private static final class AddPhoneNumberBottomSheetSubcomponentImpl implements UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet.AddPhoneNumberBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private AddPhoneNumberBottomSheetSubcomponentImpl(DaggerAppComponents appComponents,
                AddPhoneNumberBottomSheet sheet) {
            this.appComponents = appComponents;
        }

        private AddPhoneNumberBottomSheet injectAddPhoneNumberBottomSheet(
                AddPhoneNumberBottomSheet instance) {
            com.android.mcafee.usermanagement.myaccount.AddPhoneNumberBottomSheet_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            // User info is taken from the parent provider on every injection, so a sheet injected
            // later sees whatever that provider returns at that moment.
            com.android.mcafee.usermanagement.myaccount.AddPhoneNumberBottomSheet_MembersInjector.injectUserInfoProvider(instance, appComponents.userInfoProvider.get());
            // Built with new for every sheet, like the other phone-number screens.
            com.android.mcafee.usermanagement.myaccount.AddPhoneNumberBottomSheet_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }

        @Override
        public void inject(AddPhoneNumberBottomSheet sheet) {
            injectAddPhoneNumberBottomSheet(sheet);
        }
    }

    private static final class MyAccountFragmentSubcomponentImpl implements UserManagementFragmentModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private MyAccountFragmentSubcomponentImpl(DaggerAppComponents appComponents,
                MyAccountFragment fragment) {
            this.appComponents = appComponents;
        }

        /**
         * Five provider reads, each a separate get() at inject time. None is cached on this
         * subcomponent, so reinjecting calls every provider again.
         */
        private MyAccountFragment injectMyAccountFragment(MyAccountFragment instance) {
            com.android.mcafee.usermanagement.myaccount.MyAccountFragment_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            com.android.mcafee.usermanagement.myaccount.MyAccountFragment_MembersInjector.injectMAppStateManager(instance, appComponents.appStateManager.get());
            // Purchase and subscription are read through separate providers; nothing here ties the
            // two values to each other.
            com.android.mcafee.usermanagement.myaccount.MyAccountFragment_MembersInjector.injectPurchase(instance, appComponents.purchaseProvider.get());
            com.android.mcafee.usermanagement.myaccount.MyAccountFragment_MembersInjector.injectSubscription(instance, appComponents.subscription.get());
            com.android.mcafee.usermanagement.myaccount.MyAccountFragment_MembersInjector.injectProductSettings(instance, appComponents.productSettings.get());
            return instance;
        }

        @Override
        public void inject(MyAccountFragment fragment) {
            injectMyAccountFragment(fragment);
        }
    }

    private static final class CountrySelectionSheetSubcomponentImpl implements VpnUiFragmentModule_ContributeCountrySelectionFragment.CountrySelectionSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private CountrySelectionSheetSubcomponentImpl(DaggerAppComponents appComponents,
                CountrySelectionSheet sheet) {
            this.appComponents = appComponents;
        }

        private CountrySelectionSheet injectCountrySelectionSheet(CountrySelectionSheet instance) {
            // Only the view-model factory is set on the country selection sheet.
            com.zenrivio.vpn.ui.home.CountrySelectionSheet_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(CountrySelectionSheet sheet) {
            injectCountrySelectionSheet(sheet);
        }
    }

    private static final class VpnCellularNetworkConnectionFragmentSubcomponentImpl implements VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment.VpnCellularNetworkConnectionFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private VpnCellularNetworkConnectionFragmentSubcomponentImpl(
                DaggerAppComponents appComponents, VpnCellularNetworkConnectionFragment fragment) {
            this.appComponents = appComponents;
        }

        private VpnCellularNetworkConnectionFragment injectVpnCellularNetworkConnectionFragment(
                VpnCellularNetworkConnectionFragment instance) {
            // Factory, app state manager and product settings, all read from parent providers at
            // inject time.
            com.zenrivio.vpn.ui.setupvpn.VpnCellularNetworkConnectionFragment_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            com.zenrivio.vpn.ui.setupvpn.VpnCellularNetworkConnectionFragment_MembersInjector.injectMAppStateManager(instance, appComponents.appStateManager.get());
            com.zenrivio.vpn.ui.setupvpn.VpnCellularNetworkConnectionFragment_MembersInjector.injectMProductSettings(instance, appComponents.productSettings.get());
            return instance;
        }

        @Override
        public void inject(VpnCellularNetworkConnectionFragment fragment) {
            injectVpnCellularNetworkConnectionFragment(fragment);
        }
    }

    private static final class KillSwitchProgressFragmentSubcomponentImpl implements VpnUiFragmentModule_ContributeKillSwitchProgressFragment.KillSwitchProgressFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private KillSwitchProgressFragmentSubcomponentImpl(DaggerAppComponents appComponents,
                KillSwitchProgressFragment fragment) {
            this.appComponents = appComponents;
        }

        private KillSwitchProgressFragment injectKillSwitchProgressFragment(
                KillSwitchProgressFragment instance) {
            // The view-model factory comes from the shared provider.
            com.zenrivio.vpn.ui.home.KillSwitchProgressFragment_MembersInjector.injectViewModelFactory(instance, appComponents.viewModelFactoryProvider.get());
            // A new CommonPhoneUtils per fragment. This VPN screen shares the type with the
            // phone-number sheets but never the instance.
            com.zenrivio.vpn.ui.home.KillSwitchProgressFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }

        @Override
        public void inject(KillSwitchProgressFragment fragment) {
            injectKillSwitchProgressFragment(fragment);
        }
    }

    /**
     * Holds only the parent reference; like the others, it reaches shared bindings through that
     * field alone.
     */
    private static final class VPNARNotEnabledScreenSubcomponentImpl implements VpnUiFragmentModule_ContributeVPNARNotEnabledScreen.VPNARNotEnabledScreenSubcomponent {
        private final DaggerAppComponents appComponents;
    }
}
