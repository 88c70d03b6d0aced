package com.android.mcafee.dagger;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeComparePlanFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributePlanDetailsFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributePurchaseCelebrationFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeSubscriptionDetailsFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeSubscriptionExpireFragment;
import com.zenrivio.billingui.fragment.ChildSubscriptionExpiredFragment;
import com.zenrivio.billingui.fragment.ComparePlanFragment;
import com.zenrivio.billingui.fragment.PlanDetailsFragment;
import com.zenrivio.billingui.fragment.PurchaseCelebrationFragment;
import com.zenrivio.billingui.fragment.SubscriptionExpireFragment;
import com.zenrivio.billingui.fragment.SubscriptionLegalFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeRemovedBrokersListFragment;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBPreCheckScreen;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBUIPermissionSetupScreen;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBUISBSuccessScreen;
import com.zenrivio.safebrowsing.ui.fragments.SBPermissionSetupFragment;
import com.zenrivio.safebrowsing.ui.fragments.SBPreCheckFragment;
import com.zenrivio.safebrowsing.ui.fragments.SBSuccessFragment;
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
import com.zenrivio.safewifi.ui.fragment.DeviceLocationEnableBottomSheet;
import com.zenrivio.safewifi.ui.fragment.DisconnectSuccessFragment;
import com.zenrivio.safewifi.ui.fragment.LocationPermissionRequestFragment;
import com.zenrivio.safewifi.ui.fragment.LocationReminderFragment;
import com.zenrivio.safewifi.ui.fragment.SafeWifiLandingFragment;
import com.zenrivio.safewifi.ui.fragment.SuggestDisconnectWifi;
import com.zenrivio.safewifi.ui.fragment.WiFiScanInfoFragment;
import com.zenrivio.safewifi.ui.fragment.WifiErrorFragment;
import com.zenrivio.safewifi.ui.fragment.WifiNotificationSetting;
import com.zenrivio.safewifi.ui.fragment.WifiScanFragment;
import com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment;
import com.zenrivio.safewifi.ui.fragment.WifiScanStartFragment;
import com.zenrivio.safewifi.ui.fragment.WifiScanStartInfoFragment;
import com.zenrivio.safewifi.ui.fragment.WifiSettingFragment;
import com.zenrivio.safewifi.ui.fragment.trustwifi.RemoveTrustedWifiBottomSheet;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustWifiRenameBottomSheet;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiAddToListFragment;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiInfoFragment;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListActionBottomSheet;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment;
import com.zenrivio.safewifi.ui.fragment.trustwifi.UnsafeWifiConfirmationBottomSheet;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

// Nested factories that create the WiFi, billing, safe-browsing and PDC fragment and
// bottom-sheet subcomponents.
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    private final LoggerModule loggerModule;

    /**
     * UnsafeWifiConfirmationBottomSheet and DeviceLocationEnableBottomSheet come from Provide...
     * module methods rather than Contribute... ones. Their factory contract is the same as every
     * other factory here: reject null, then build one new subcomponent per call.
     */
    private static final class UnsafeWifiConfirmationBottomSheetFactory
            implements WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet.UnsafeWifiConfirmationBottomSheetSubcomponent.Factory {
        /**
         * This is the parent component that is passed into each subcomponent so it can reach
         * app-level bindings. It is assigned once in the constructor and never replaced, so all
         * subcomponents from this factory share the same parent.
         */
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet.UnsafeWifiConfirmationBottomSheetSubcomponent create(
                UnsafeWifiConfirmationBottomSheet unsafeWifiConfirmation) {
            // checkNotNull throws NullPointerException when the bottom sheet is null. The failure
            // then surfaces at the create call, before any subcomponent exists, not later during
            // injection.
            Preconditions.checkNotNull(unsafeWifiConfirmation);
            // A new subcomponent is built on every call and nothing is cached. Two bottom sheets
            // of the same type therefore never share one.
            return new UnsafeWifiConfirmationBottomSheetSubcomponentImpl(appComponent, unsafeWifiConfirmation);
        }

        /**
         * The constructor is private, so only DaggerAppComponents can create the factory, because
         * Java lets an outer class reach its nested classes' private members.
         */
        private UnsafeWifiConfirmationBottomSheetFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    private static final class DeviceLocationEnableBottomSheetFactory
            implements WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet.DeviceLocationEnableBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet.DeviceLocationEnableBottomSheetSubcomponent create(
                DeviceLocationEnableBottomSheet deviceLocationEnableBottomSheet) {
            // The same null rule applies: a null bottom sheet fails here with
            // NullPointerException, and no subcomponent is built.
            Preconditions.checkNotNull(deviceLocationEnableBottomSheet);
            return new DeviceLocationEnableBottomSheetSubcomponentImpl(appComponent, deviceLocationEnableBottomSheet);
        }

        private DeviceLocationEnableBottomSheetFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Bottom sheets from the trusted Wi-Fi flow get their own subcomponents, just as full
     * fragments do. The action, rename and remove sheets each have a separate factory.
     */
    private static final class TrustedWifiListActionBottomSheetFactory
            implements WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet.TrustedWifiListActionBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet.TrustedWifiListActionBottomSheetSubcomponent create(
                TrustedWifiListActionBottomSheet trustedWifiListActionBottomSheet) {
            // A null sheet is rejected before construction, so the subcomponent is never created
            // around a missing instance.
            Preconditions.checkNotNull(trustedWifiListActionBottomSheet);
            return new TrustedWifiListActionBottomSheetSubcomponentImpl(appComponent, trustedWifiListActionBottomSheet);
        }

        private TrustedWifiListActionBottomSheetFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    private static final class TrustWifiRenameBottomSheetFactory
            implements WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet.TrustWifiRenameBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet.TrustWifiRenameBottomSheetSubcomponent create(
                TrustWifiRenameBottomSheet trustWifiRenameBottomSheet) {
            Preconditions.checkNotNull(trustWifiRenameBottomSheet);
            return new TrustWifiRenameBottomSheetSubcomponentImpl(appComponent, trustWifiRenameBottomSheet);
        }

        private TrustWifiRenameBottomSheetFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    private static final class RemoveTrustedWifiBottomSheetFactory
            implements WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet.RemoveTrustedWifiBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet.RemoveTrustedWifiBottomSheetSubcomponent create(
                RemoveTrustedWifiBottomSheet removeTrustedWifiBottomSheet) {
            Preconditions.checkNotNull(removeTrustedWifiBottomSheet);
            return new RemoveTrustedWifiBottomSheetSubcomponentImpl(appComponent, removeTrustedWifiBottomSheet);
        }

        private RemoveTrustedWifiBottomSheetFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * The trusted Wi-Fi add, info and list screens follow the same pattern. Each factory is bound
     * to exactly one fragment type, and create accepts only that type.
     */
    private static final class TrustedWifiAddToListFragmentFactory
            implements WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment.TrustedWifiAddToListFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment.TrustedWifiAddToListFragmentSubcomponent create(
                TrustedWifiAddToListFragment trustedWifiAddToListFragment) {
            Preconditions.checkNotNull(trustedWifiAddToListFragment);
            return new TrustedWifiAddToListFragmentSubcomponentImpl(appComponent, trustedWifiAddToListFragment);
        }

        private TrustedWifiAddToListFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    private static final class TrustedWifiInfoFragmentFactory
            implements WifiUIFragmentModule_ContributeTrustedWifiInfoFragment.TrustedWifiInfoFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeTrustedWifiInfoFragment.TrustedWifiInfoFragmentSubcomponent create(
                TrustedWifiInfoFragment trustedWifiInfoFragment) {
            // The null check runs first, so a NullPointerException here means the caller passed no
            // fragment, not that a dependency is missing.
            Preconditions.checkNotNull(trustedWifiInfoFragment);
            return new TrustedWifiInfoFragmentSubcomponentImpl(appComponent, trustedWifiInfoFragment);
        }

        private TrustedWifiInfoFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    private static final class TrustedWifiListFragmentFactory
            implements WifiUIFragmentModule_ContributeTrustedWifiListFragment.TrustedWifiListFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeTrustedWifiListFragment.TrustedWifiListFragmentSubcomponent create(
                TrustedWifiListFragment trustedWifiListFragment) {
            Preconditions.checkNotNull(trustedWifiListFragment);
            return new TrustedWifiListFragmentSubcomponentImpl(appComponent, trustedWifiListFragment);
        }

        private TrustedWifiListFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    private static final class DisconnectSuccessFragmentFactory
            implements WifiUIFragmentModule_ContributeDisconnectSuccessFragment.DisconnectSuccessFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeDisconnectSuccessFragment.DisconnectSuccessFragmentSubcomponent create(
                DisconnectSuccessFragment disconnectSuccessFragment) {
            Preconditions.checkNotNull(disconnectSuccessFragment);
            return new DisconnectSuccessFragmentSubcomponentImpl(appComponent, disconnectSuccessFragment);
        }

        private DisconnectSuccessFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    private static final class SuggestDisconnectWifiFactory
            implements WifiUIFragmentModule_ContributeSuggestDisconnectWifi.SuggestDisconnectWifiSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeSuggestDisconnectWifi.SuggestDisconnectWifiSubcomponent create(
                SuggestDisconnectWifi suggestDisconnectWifi) {
            Preconditions.checkNotNull(suggestDisconnectWifi);
            return new SuggestDisconnectWifiSubcomponentImpl(appComponent, suggestDisconnectWifi);
        }

        private SuggestDisconnectWifiFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    private static final class LocationReminderFragmentFactory
            implements WifiUIFragmentModule_ContributeLocationReminderFragment.LocationReminderFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeLocationReminderFragment.LocationReminderFragmentSubcomponent create(
                LocationReminderFragment locationReminderFragment) {
            Preconditions.checkNotNull(locationReminderFragment);
            return new LocationReminderFragmentSubcomponentImpl(appComponent, locationReminderFragment);
        }

        private LocationReminderFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeWifiErrorScreen, while the fragment type is
     * WifiErrorFragment. Search by fragment type when tracing this binding, because the module
     * name differs.
     */
    private static final class WifiErrorFragmentFactory
            implements WifiUIFragmentModule_ContributeWifiErrorScreen.WifiErrorFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeWifiErrorScreen.WifiErrorFragmentSubcomponent create(
                WifiErrorFragment wifiErrorFragment) {
            Preconditions.checkNotNull(wifiErrorFragment);
            return new WifiErrorFragmentSubcomponentImpl(appComponent, wifiErrorFragment);
        }

        private WifiErrorFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeWifiScanStartScreen, while the fragment type is
     * WifiScanStartFragment.
     */
    private static final class WifiScanStartFragmentFactory
            implements WifiUIFragmentModule_ContributeWifiScanStartScreen.WifiScanStartFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeWifiScanStartScreen.WifiScanStartFragmentSubcomponent create(
                WifiScanStartFragment wifiScanStartFragment) {
            Preconditions.checkNotNull(wifiScanStartFragment);
            return new WifiScanStartFragmentSubcomponentImpl(appComponent, wifiScanStartFragment);
        }

        private WifiScanStartFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeWifiNotificationSettingScreen. The fragment class is
     * WifiNotificationSetting, with no Fragment suffix.
     */
    private static final class WifiNotificationSettingFactory
            implements WifiUIFragmentModule_ContributeWifiNotificationSettingScreen.WifiNotificationSettingSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeWifiNotificationSettingScreen.WifiNotificationSettingSubcomponent create(
                WifiNotificationSetting wifiNotificationSetting) {
            Preconditions.checkNotNull(wifiNotificationSetting);
            return new WifiNotificationSettingSubcomponentImpl(appComponent, wifiNotificationSetting);
        }

        private WifiNotificationSettingFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeWifiSettingScreen, while the fragment type is
     * WifiSettingFragment.
     */
    private static final class WifiSettingFragmentFactory
            implements WifiUIFragmentModule_ContributeWifiSettingScreen.WifiSettingFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeWifiSettingScreen.WifiSettingFragmentSubcomponent create(
                WifiSettingFragment wifiSettingFragment) {
            Preconditions.checkNotNull(wifiSettingFragment);
            return new WifiSettingFragmentSubcomponentImpl(appComponent, wifiSettingFragment);
        }

        private WifiSettingFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeWifiScanResultScreen, while the fragment type is
     * WifiScanResultFragment.
     */
    private static final class WifiScanResultFragmentFactory
            implements WifiUIFragmentModule_ContributeWifiScanResultScreen.WifiScanResultFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeWifiScanResultScreen.WifiScanResultFragmentSubcomponent create(
                WifiScanResultFragment wifiScanResultFragment) {
            Preconditions.checkNotNull(wifiScanResultFragment);
            return new WifiScanResultFragmentSubcomponentImpl(appComponent, wifiScanResultFragment);
        }

        private WifiScanResultFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeWifiStartInfoScreen, while the fragment type is
     * WifiScanStartInfoFragment. The word "Scan" appears only in the fragment name, not in the
     * module method name.
     */
    private static final class WifiScanStartInfoFragmentFactory
            implements WifiUIFragmentModule_ContributeWifiStartInfoScreen.WifiScanStartInfoFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeWifiStartInfoScreen.WifiScanStartInfoFragmentSubcomponent create(
                WifiScanStartInfoFragment wifiScanStartInfoFragment) {
            Preconditions.checkNotNull(wifiScanStartInfoFragment);
            return new WifiScanStartInfoFragmentSubcomponentImpl(appComponent, wifiScanStartInfoFragment);
        }

        private WifiScanStartInfoFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeWifiScan, while the fragment type is WifiScanFragment.
     */
    private static final class WifiScanFragmentFactory
            implements WifiUIFragmentModule_ContributeWifiScan.WifiScanFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeWifiScan.WifiScanFragmentSubcomponent create(
                WifiScanFragment wifiScanFragment) {
            Preconditions.checkNotNull(wifiScanFragment);
            return new WifiScanFragmentSubcomponentImpl(appComponent, wifiScanFragment);
        }

        private WifiScanFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeWifiLocationPermission, although the fragment type is
     * LocationPermissionRequestFragment. The two names share little, so look this binding up by
     * fragment type.
     */
    private static final class LocationPermissionRequestFragmentFactory
            implements WifiUIFragmentModule_ContributeWifiLocationPermission.LocationPermissionRequestFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeWifiLocationPermission.LocationPermissionRequestFragmentSubcomponent create(
                LocationPermissionRequestFragment locationPermissionRequestFragment) {
            Preconditions.checkNotNull(locationPermissionRequestFragment);
            return new LocationPermissionRequestFragmentSubcomponentImpl(appComponent, locationPermissionRequestFragment);
        }

        private LocationPermissionRequestFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeWifiScanLearnMore, while the fragment type is
     * WiFiScanInfoFragment. Note the capital F in "WiFi", unlike the other Wi-Fi screens, which
     * matters when searching.
     */
    private static final class WiFiScanInfoFragmentFactory
            implements WifiUIFragmentModule_ContributeWifiScanLearnMore.WiFiScanInfoFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeWifiScanLearnMore.WiFiScanInfoFragmentSubcomponent create(
                WiFiScanInfoFragment wiFiScanInfoFragment) {
            Preconditions.checkNotNull(wiFiScanInfoFragment);
            return new WiFiScanInfoFragmentSubcomponentImpl(appComponent, wiFiScanInfoFragment);
        }

        private WiFiScanInfoFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeSafeWifiLandingScreen, while the fragment type is
     * SafeWifiLandingFragment.
     */
    private static final class SafeWifiLandingFragmentFactory
            implements WifiUIFragmentModule_ContributeSafeWifiLandingScreen.SafeWifiLandingFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public WifiUIFragmentModule_ContributeSafeWifiLandingScreen.SafeWifiLandingFragmentSubcomponent create(
                SafeWifiLandingFragment safeWifiLandingFragment) {
            // A null landing fragment throws here, and no subcomponent is built for it.
            Preconditions.checkNotNull(safeWifiLandingFragment);
            // Each landing fragment instance gets its own subcomponent, and the appComponent is
            // passed along unchanged.
            return new SafeWifiLandingFragmentSubcomponentImpl(appComponent, safeWifiLandingFragment);
        }

        private SafeWifiLandingFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * The billing screen factories start here. They keep the same rules as the Wi-Fi ones: null is
     * rejected, and each call returns a fresh subcomponent holding the given fragment.
     */
    private static final class ChildSubscriptionExpiredFragmentFactory
            implements BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment.ChildSubscriptionExpiredFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment.ChildSubscriptionExpiredFragmentSubcomponent create(
                ChildSubscriptionExpiredFragment childSubscriptionExpiredFragment) {
            Preconditions.checkNotNull(childSubscriptionExpiredFragment);
            return new ChildSubscriptionExpiredFragmentSubcomponentImpl(appComponent, childSubscriptionExpiredFragment);
        }

        private ChildSubscriptionExpiredFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeComparePlanFragment and accepts only ComparePlanFragment.
     */
    private static final class ComparePlanFragmentFactory
            implements BillingUIFragmentModule_ContributeComparePlanFragment.ComparePlanFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public BillingUIFragmentModule_ContributeComparePlanFragment.ComparePlanFragmentSubcomponent create(
                ComparePlanFragment comparePlanFragment) {
            Preconditions.checkNotNull(comparePlanFragment);
            return new ComparePlanFragmentSubcomponentImpl(appComponent, comparePlanFragment);
        }

        private ComparePlanFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributePurchaseCelebrationFragment and accepts only
     * PurchaseCelebrationFragment.
     */
    private static final class PurchaseCelebrationFragmentFactory
            implements BillingUIFragmentModule_ContributePurchaseCelebrationFragment.PurchaseCelebrationFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public BillingUIFragmentModule_ContributePurchaseCelebrationFragment.PurchaseCelebrationFragmentSubcomponent create(
                PurchaseCelebrationFragment purchaseCelebrationFragment) {
            Preconditions.checkNotNull(purchaseCelebrationFragment);
            return new PurchaseCelebrationFragmentSubcomponentImpl(appComponent, purchaseCelebrationFragment);
        }

        private PurchaseCelebrationFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This factory serves SubscriptionLegalFragment, but it implements the Factory nested under
     * BillingUIFragmentModule_ContributeSubscriptionDetailsFragment. A search by the module name
     * therefore leads here, not to a SubscriptionDetails fragment type, and renaming either side
     * must keep this pairing.
     */
    private static final class SubscriptionLegalFragmentFactory
            implements BillingUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionLegalFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public BillingUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionLegalFragmentSubcomponent create(
                SubscriptionLegalFragment subscriptionLegalFragment) {
            // A null SubscriptionLegalFragment throws NullPointerException before the subcomponent
            // is constructed.
            Preconditions.checkNotNull(subscriptionLegalFragment);
            // The subcomponent created here belongs to this one legal fragment instance, and a new
            // one is made on every call.
            return new SubscriptionLegalFragmentSubcomponentImpl(appComponent, subscriptionLegalFragment);
        }

        private SubscriptionLegalFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributePlanDetailsFragment and accepts only PlanDetailsFragment.
     */
    private static final class PlanDetailsFragmentFactory
            implements BillingUIFragmentModule_ContributePlanDetailsFragment.PlanDetailsFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public BillingUIFragmentModule_ContributePlanDetailsFragment.PlanDetailsFragmentSubcomponent create(
                PlanDetailsFragment planDetailsFragment) {
            Preconditions.checkNotNull(planDetailsFragment);
            return new PlanDetailsFragmentSubcomponentImpl(appComponent, planDetailsFragment);
        }

        private PlanDetailsFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeSubscriptionExpireFragment. Its fragment type is
     * SubscriptionExpireFragment, which is distinct from ChildSubscriptionExpiredFragment above
     * with its "Expired" spelling.
     */
    private static final class SubscriptionExpireFragmentFactory
            implements BillingUIFragmentModule_ContributeSubscriptionExpireFragment.SubscriptionExpireFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public BillingUIFragmentModule_ContributeSubscriptionExpireFragment.SubscriptionExpireFragmentSubcomponent create(
                SubscriptionExpireFragment subscriptionExpireFragment) {
            Preconditions.checkNotNull(subscriptionExpireFragment);
            return new SubscriptionExpireFragmentSubcomponentImpl(appComponent, subscriptionExpireFragment);
        }

        private SubscriptionExpireFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * The safe-browsing screen factories start here. The module method names carry an SBUI prefix
     * for the success and permission screens, but not for the pre-check screen.
     */
    private static final class SBPreCheckFragmentFactory
            implements SBUIFragmentModule_ContributeSBPreCheckScreen.SBPreCheckFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public SBUIFragmentModule_ContributeSBPreCheckScreen.SBPreCheckFragmentSubcomponent create(
                SBPreCheckFragment sBPreCheckFragment) {
            // The null check comes first, so the pre-check subcomponent is never created without
            // its fragment.
            Preconditions.checkNotNull(sBPreCheckFragment);
            return new SBPreCheckFragmentSubcomponentImpl(appComponent, sBPreCheckFragment);
        }

        private SBPreCheckFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeSBUISBSuccessScreen, while the fragment type is
     * SBSuccessFragment.
     */
    private static final class SBSuccessFragmentFactory
            implements SBUIFragmentModule_ContributeSBUISBSuccessScreen.SBSuccessFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public SBUIFragmentModule_ContributeSBUISBSuccessScreen.SBSuccessFragmentSubcomponent create(
                SBSuccessFragment sBSuccessFragment) {
            Preconditions.checkNotNull(sBSuccessFragment);
            return new SBSuccessFragmentSubcomponentImpl(appComponent, sBSuccessFragment);
        }

        private SBSuccessFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * This is bound through ContributeSBUIPermissionSetupScreen, while the fragment type is
     * SBPermissionSetupFragment.
     */
    private static final class SBPermissionSetupFragmentFactory
            implements SBUIFragmentModule_ContributeSBUIPermissionSetupScreen.SBPermissionSetupFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;

        @Override
        public SBUIFragmentModule_ContributeSBUIPermissionSetupScreen.SBPermissionSetupFragmentSubcomponent create(
                SBPermissionSetupFragment sBPermissionSetupFragment) {
            // A null fragment throws here, and nothing is built for it.
            Preconditions.checkNotNull(sBPermissionSetupFragment);
            return new SBPermissionSetupFragmentSubcomponentImpl(appComponent, sBPermissionSetupFragment);
        }

        private SBPermissionSetupFragmentFactory(DaggerAppComponents appComponent) {
            this.appComponent = appComponent;
        }
    }

    private static final class RemovedBrokersListFragmentFactory
            implements PDCUIFragmentModule_ContributeRemovedBrokersListFragment.RemovedBrokersListFragmentSubcomponent.Factory {
        private final DaggerAppComponents appComponent;
    }

}
