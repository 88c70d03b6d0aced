package com.android.mcafee.dagger;

import androidx.lifecycle.ViewModelProvider;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportPagerItemFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributePublicRecordsDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportCreditBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryAccountDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryAccountsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryFaqFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryInquiriesListFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryPersonalInfoFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryPublicRecordsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringLearnMoreBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringLearnMoreBottomSheet_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportPagerItemFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportPagerItemFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.PublicRecordsDetailFragment;
import com.zenrivio.creditmonitoring.ui.fragment.PublicRecordsDetailFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.ReportCreditBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.ReportCreditBottomSheet_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountDetailFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountDetailFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountsFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryFaqFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryFaqFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesDetailsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesDetailsFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesListFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesListFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPersonalInfoFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPersonalInfoFragment_MembersInjector;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPublicRecordsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPublicRecordsFragment_MembersInjector;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.vpn.VPNCellularConnectionManager;
import com.zenrivio.vpn.VPNManagerUI;
import com.zenrivio.vpn.VPNService;
import com.zenrivio.vpn.VPNService_MembersInjector;
import com.zenrivio.vpn.dagger.ServiceModule_ContributeVpnService;
import com.zenrivio.vpn.data.VpnDataManager;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnLearnMore;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnOverViewScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupDataDisclosure;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupLandingScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupProgressScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSystemPermissionScreen;
import com.zenrivio.vpn.ui.fragment.VpnInfoFragment;
import com.zenrivio.vpn.ui.fragment.VpnInfoFragment_MembersInjector;
import com.zenrivio.vpn.ui.fragment.VpnSetupDataDisclosure;
import com.zenrivio.vpn.ui.fragment.VpnSetupDataDisclosure_MembersInjector;
import com.zenrivio.vpn.ui.fragment.VpnSetupLandingScreen;
import com.zenrivio.vpn.ui.fragment.VpnSetupLandingScreen_MembersInjector;
import com.zenrivio.vpn.ui.home.VpnOverViewScreen;
import com.zenrivio.vpn.ui.home.VpnOverViewScreen_MembersInjector;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupProgressScreen;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupProgressScreen_MembersInjector;
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionScreen;
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionScreen_MembersInjector;
import com.zenrivio.vpn.ui.utils.VpnDataConsumption;
import com.zenrivio.vsm.ui.VSMService;
import com.zenrivio.vsm.ui.VSMService_MembersInjector;
import com.zenrivio.vsm.ui.dagger.VSMServiceModule_ContributeVSMService;
import com.zenrivio.wifi.WifiService;
import com.zenrivio.wifi.WifiService_MembersInjector;
import com.zenrivio.wifi.dagger.WiFiServiceModule_ContributeVpnService;
import dagger.internal.DaggerGenerated;

/**
 * Root component. It holds the providers and root-level factory methods. Every nested subcomponent
 * class below reads its dependencies through a back reference to one instance of this class, so
 * all of them share the same providers.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    private final LoggerModule loggerModule;
    private final PDCManagerModule pdcManagerModule;

    /**
     * Subcomponent for VpnOverViewScreen. It owns no bindings; it forwards every dependency from
     * the root component into the screen's fields.
     */
    private static final class VpnOverViewScreenSubcomponentImpl
        implements VpnUiFragmentModule_ContributeVpnOverViewScreen.VpnOverViewScreenSubcomponent {
        /**
         * Back reference to the root component. It is final and set once in the constructor, so
         * this subcomponent is tied to exactly one root for its whole life.
         */
        private final DaggerAppComponents component;

        /**
         * Fills ten members of the overview screen in sequence and returns the same instance it
         * was given. None of the calls reads a field set by an earlier call, so their order
         * carries no dependency here. Every value except CommonPhoneUtils comes from the shared
         * root component.
         */
        private VpnOverViewScreen injectMembers(VpnOverViewScreen instance) {
            // Each provider is read when inject runs, not when the subcomponent is built. The
            // screen receives whatever the provider yields at that moment. The cast must match the
            // injector's parameter type; if a binding's type changes, the mismatch surfaces here
            // as a ClassCastException at runtime.
            VpnOverViewScreen_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            VpnOverViewScreen_MembersInjector.injectMAppStateManager(instance, (AppStateManager) component.appStateManager.get());
            VpnOverViewScreen_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) component.appLocalStateManager.get());
            VpnOverViewScreen_MembersInjector.injectMFeatureManager(instance, (FeatureManager) component.featureManager.get());
            // CommonPhoneUtils is created with new on every injection instead of coming from a
            // provider. Each VpnOverViewScreen therefore gets its own instance, and nothing is
            // shared through it with other screens or with later injections of the same screen.
            VpnOverViewScreen_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            VpnOverViewScreen_MembersInjector.injectUserInfoProvider(instance, (UserInfoProvider) component.userInfoProvider.get());
            VpnOverViewScreen_MembersInjector.injectMProductSettings(instance, (ProductSettings) component.productSettings.get());
            VpnOverViewScreen_MembersInjector.injectMVpnDataConsumption(instance, (VpnDataConsumption) component.vpnDataConsumptionProvider.get());
            VpnOverViewScreen_MembersInjector.injectVpnCellularNetworkManager(instance, (VPNCellularConnectionManager) component.vpnCellularConnectionManager.get());
            VpnOverViewScreen_MembersInjector.injectMVpnDataManger(instance, (VpnDataManager) component.vpnDataManager.get());
            return instance;
        }

        @Override
        public void inject(VpnOverViewScreen instance) {
            // The returned instance is ignored because the fields are set in place on the object
            // the caller passed in.
            injectMembers(instance);
        }

        /**
         * The instance argument is neither stored nor read. The subcomponent keeps only the root
         * component, and the instance is handled later by inject. One subcomponent object can
         * therefore be reused without holding the screen it was created for.
         */
        private VpnOverViewScreenSubcomponentImpl(DaggerAppComponents daggerAppComponents,
                VpnOverViewScreen instance) {
            component = daggerAppComponents;
        }
    }
    /**
     * Subcomponent for VpnSetupDataDisclosure. Like the others, it holds only the root component
     * and reads every dependency from it at injection time.
     */
    private static final class VpnSetupDataDisclosureSubcomponentImpl
        implements VpnUiFragmentModule_ContributeVpnSetupDataDisclosure.VpnSetupDataDisclosureSubcomponent {
        private final DaggerAppComponents appComponents;

        /**
         * The data disclosure screen gets the ViewModel factory, the app state manager and its own
         * CommonPhoneUtils.
         */
        private VpnSetupDataDisclosure injectMembers(VpnSetupDataDisclosure instance) {
            VpnSetupDataDisclosure_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            VpnSetupDataDisclosure_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
            // As in the overview screen, CommonPhoneUtils is built fresh here. This disclosure
            // screen never shares an instance with any other screen.
            VpnSetupDataDisclosure_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }

        @Override
        public void inject(VpnSetupDataDisclosure instance) {
            injectMembers(instance);
        }

        private VpnSetupDataDisclosureSubcomponentImpl(DaggerAppComponents daggerAppComponents,
                VpnSetupDataDisclosure instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class VpnSetupProgressScreenSubcomponentImpl
        implements VpnUiFragmentModule_ContributeVpnSetupProgressScreen.VpnSetupProgressScreenSubcomponent {
        private final DaggerAppComponents appComponents;

        /**
         * The progress screen gets the ViewModel factory and both state managers. The local state
         * manager is injected before the app state manager, and neither call reads the other's
         * field.
         */
        private VpnSetupProgressScreen injectMembers(VpnSetupProgressScreen instance) {
            VpnSetupProgressScreen_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            VpnSetupProgressScreen_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
            VpnSetupProgressScreen_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
            return instance;
        }

        @Override
        public void inject(VpnSetupProgressScreen instance) {
            injectMembers(instance);
        }

        private VpnSetupProgressScreenSubcomponentImpl(DaggerAppComponents daggerAppComponents,
                VpnSetupProgressScreen instance) {
            appComponents = daggerAppComponents;
        }
    }
    /**
     * Subcomponent for VpnSystemPermissionScreen. The screen's single injected dependency is the
     * ViewModel factory.
     */
    private static final class VpnSystemPermissionScreenSubcomponentImpl
        implements VpnUiFragmentModule_ContributeVpnSystemPermissionScreen.VpnSystemPermissionScreenSubcomponent {
        private final DaggerAppComponents component;

        /**
         * Only the ViewModel factory is injected. A new field added to this screen's injector
         * needs a matching call here, or the field stays unset after inject.
         */
        private VpnSystemPermissionScreen injectMembers(VpnSystemPermissionScreen instance) {
            VpnSystemPermissionScreen_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(VpnSystemPermissionScreen instance) {
            injectMembers(instance);
        }

        private VpnSystemPermissionScreenSubcomponentImpl(DaggerAppComponents daggerAppComponents,
                VpnSystemPermissionScreen instance) {
            component = daggerAppComponents;
        }
    }
    private static final class VpnInfoFragmentSubcomponentImpl
        implements VpnUiFragmentModule_ContributeVpnLearnMore.VpnInfoFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        /**
         * Only the ViewModel factory is injected into VpnInfoFragment.
         */
        private VpnInfoFragment injectMembers(VpnInfoFragment instance) {
            VpnInfoFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(VpnInfoFragment instance) {
            injectMembers(instance);
        }

        private VpnInfoFragmentSubcomponentImpl(DaggerAppComponents daggerAppComponents,
                VpnInfoFragment instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class VpnSetupLandingScreenSubcomponentImpl
        implements VpnUiFragmentModule_ContributeVpnSetupLandingScreen.VpnSetupLandingScreenSubcomponent {
        private final DaggerAppComponents appComponents;

        /**
         * The landing screen is the only VPN screen shown that receives PermissionUtils alongside
         * the state and feature managers.
         */
        private VpnSetupLandingScreen injectMembers(VpnSetupLandingScreen instance) {
            VpnSetupLandingScreen_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            // PermissionUtils comes from a method on the root rather than a provider field, and
            // the method runs again on each injection. Whether landing screens share one instance
            // depends on that method, not on this subcomponent.
            VpnSetupLandingScreen_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
            VpnSetupLandingScreen_MembersInjector.injectMStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
            VpnSetupLandingScreen_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
            return instance;
        }

        @Override
        public void inject(VpnSetupLandingScreen instance) {
            injectMembers(instance);
        }

        private VpnSetupLandingScreenSubcomponentImpl(DaggerAppComponents daggerAppComponents,
                VpnSetupLandingScreen instance) {
            appComponents = daggerAppComponents;
        }
    }
    /**
     * Subcomponent for VSMService. It forwards root dependencies into the service when inject is
     * called.
     */
    private static final class VSMServiceSubcomponentImpl
        implements VSMServiceModule_ContributeVSMService.VSMServiceSubcomponent {
        private final DaggerAppComponents appComponents;

        /**
         * VSMService receives the app state manager, the background initializer and permission
         * utilities. It takes no ViewModel factory, unlike the fragment subcomponents.
         */
        private VSMService injectMembers(VSMService instance) {
            VSMService_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
            VSMService_MembersInjector.injectMBackgroundInitializer(instance, (BackgroundInitializer) appComponents.backgroundInitializerProvider.get());
            // VSMService also takes PermissionUtils from the root method. The same sharing rule
            // applies as for the landing screen: it depends on getPermissionUtils.
            VSMService_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
            return instance;
        }

        @Override
        public void inject(VSMService instance) {
            injectMembers(instance);
        }

        private VSMServiceSubcomponentImpl(DaggerAppComponents daggerAppComponents, VSMService instance) {
            appComponents = daggerAppComponents;
        }
    }
    /**
     * Subcomponent for WifiService. It forwards root dependencies into the service when inject is
     * called.
     */
    private static final class WifiServiceSubcomponentImpl
        implements WiFiServiceModule_ContributeVpnService.WifiServiceSubcomponent {
        private final DaggerAppComponents appComponents;

        /**
         * WifiService receives the notification manager and both state managers. The local and app
         * state managers come from the same providers the VPN screens use.
         */
        private WifiService injectMembers(WifiService instance) {
            // The notification manager comes from a root method, called once per injection.
            // VPNService reads it the same way below, so both services get whatever that method
            // returns at the time each is injected.
            WifiService_MembersInjector.injectMAppNotificationManager(instance, appComponents.provideAppNotificationManager());
            WifiService_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager) appComponents.appLocalStateManager.get());
            WifiService_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
            return instance;
        }

        @Override
        public void inject(WifiService instance) {
            injectMembers(instance);
        }

        private WifiServiceSubcomponentImpl(DaggerAppComponents daggerAppComponents, WifiService instance) {
            appComponents = daggerAppComponents;
        }
    }
    /**
     * Subcomponent for VPNService. It forwards root dependencies into the service when inject is
     * called.
     */
    private static final class VPNServiceSubcomponentImpl
        implements ServiceModule_ContributeVpnService.VPNServiceSubcomponent {
        private final DaggerAppComponents appComponents;

        /**
         * VPNService gets the VPN manager, the app state manager and the notification manager.
         * Like the other services, it takes no ViewModel factory.
         */
        private VPNService injectMembers(VPNService instance) {
            // VPNManagerUI is read from its provider only here among the subcomponents shown.
            VPNService_MembersInjector.injectMVPNManager(instance, (VPNManagerUI) appComponents.vpnManagerUiProvider.get());
            VPNService_MembersInjector.injectAppStateManager(instance, (AppStateManager) appComponents.appStateManager.get());
            VPNService_MembersInjector.injectMAppNotificationManager(instance, appComponents.provideAppNotificationManager());
            return instance;
        }

        @Override
        public void inject(VPNService instance) {
            injectMembers(instance);
        }

        private VPNServiceSubcomponentImpl(DaggerAppComponents daggerAppComponents, VPNService instance) {
            appComponents = daggerAppComponents;
        }
    }
    /**
     * Subcomponent for ReportCreditBottomSheet. The credit monitoring subcomponents below follow
     * the same pattern with a smaller set of members.
     */
    private static final class ReportCreditBottomSheetSubcomponentImpl
        implements CMFragmentModule_ContributeReportCreditBottomSheet.ReportCreditBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        /**
         * The report credit bottom sheet receives the ViewModel factory and the feature manager.
         * It is the only credit monitoring class shown that takes the feature manager.
         */
        private ReportCreditBottomSheet injectMembers(ReportCreditBottomSheet instance) {
            ReportCreditBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            ReportCreditBottomSheet_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponents.featureManager.get());
            return instance;
        }

        @Override
        public void inject(ReportCreditBottomSheet instance) {
            injectMembers(instance);
        }

        private ReportCreditBottomSheetSubcomponentImpl(DaggerAppComponents daggerAppComponents,
                ReportCreditBottomSheet instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class ReportSummaryAccountDetailFragmentSubcomponentImpl
        implements CMFragmentModule_ContributeReportSummaryAccountDetailFragment.ReportSummaryAccountDetailFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private ReportSummaryAccountDetailFragment injectMembers(
                ReportSummaryAccountDetailFragment instance) {
            // Only the ViewModel factory is injected into the account detail fragment.
            ReportSummaryAccountDetailFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(ReportSummaryAccountDetailFragment instance) {
            injectMembers(instance);
        }

        private ReportSummaryAccountDetailFragmentSubcomponentImpl(
                DaggerAppComponents daggerAppComponents, ReportSummaryAccountDetailFragment instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class ReportSummaryInquiriesDetailsFragmentSubcomponentImpl
        implements CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment.ReportSummaryInquiriesDetailsFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private ReportSummaryInquiriesDetailsFragment injectMembers(
                ReportSummaryInquiriesDetailsFragment instance) {
            // Only the ViewModel factory is injected into the inquiries details fragment.
            ReportSummaryInquiriesDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(ReportSummaryInquiriesDetailsFragment instance) {
            injectMembers(instance);
        }

        private ReportSummaryInquiriesDetailsFragmentSubcomponentImpl(
                DaggerAppComponents daggerAppComponents, ReportSummaryInquiriesDetailsFragment instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class ReportSummaryAccountsFragmentSubcomponentImpl
        implements CMFragmentModule_ContributeReportSummaryAccountsFragment.ReportSummaryAccountsFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private ReportSummaryAccountsFragment injectMembers(
                ReportSummaryAccountsFragment instance) {
            // Only the ViewModel factory is injected into the accounts fragment.
            ReportSummaryAccountsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(ReportSummaryAccountsFragment instance) {
            injectMembers(instance);
        }

        private ReportSummaryAccountsFragmentSubcomponentImpl(
                DaggerAppComponents daggerAppComponents, ReportSummaryAccountsFragment instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class PublicRecordsDetailFragmentSubcomponentImpl
        implements CMFragmentModule_ContributePublicRecordsDetailFragment.PublicRecordsDetailFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private PublicRecordsDetailFragment injectMembers(PublicRecordsDetailFragment instance) {
            // Only the ViewModel factory is injected into the public records detail fragment.
            PublicRecordsDetailFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(PublicRecordsDetailFragment instance) {
            injectMembers(instance);
        }

        private PublicRecordsDetailFragmentSubcomponentImpl(DaggerAppComponents daggerAppComponents,
                PublicRecordsDetailFragment instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class ReportSummaryInquiriesListFragmentSubcomponentImpl
        implements CMFragmentModule_ContributeReportSummaryInquiriesListFragment.ReportSummaryInquiriesListFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private ReportSummaryInquiriesListFragment injectMembers(
                ReportSummaryInquiriesListFragment instance) {
            // Only the ViewModel factory is injected into the inquiries list fragment.
            ReportSummaryInquiriesListFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(ReportSummaryInquiriesListFragment instance) {
            injectMembers(instance);
        }

        private ReportSummaryInquiriesListFragmentSubcomponentImpl(
                DaggerAppComponents daggerAppComponents, ReportSummaryInquiriesListFragment instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class ReportSummaryPublicRecordsFragmentSubcomponentImpl
        implements CMFragmentModule_ContributeReportSummaryPublicRecordsFragment.ReportSummaryPublicRecordsFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private ReportSummaryPublicRecordsFragment injectMembers(
                ReportSummaryPublicRecordsFragment instance) {
            // Only the ViewModel factory is injected into the public records summary fragment.
            ReportSummaryPublicRecordsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(ReportSummaryPublicRecordsFragment instance) {
            injectMembers(instance);
        }

        private ReportSummaryPublicRecordsFragmentSubcomponentImpl(
                DaggerAppComponents daggerAppComponents, ReportSummaryPublicRecordsFragment instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class CreditReportPagerItemFragmentSubcomponentImpl
        implements CMFragmentModule_ContributeCreditReportPagerItemFragment.CreditReportPagerItemFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private CreditReportPagerItemFragment injectMembers(
                CreditReportPagerItemFragment instance) {
            // Only the ViewModel factory is injected into the credit report pager item. Each pager
            // item goes through this method separately, so each one reads the provider again.
            CreditReportPagerItemFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(CreditReportPagerItemFragment instance) {
            injectMembers(instance);
        }

        private CreditReportPagerItemFragmentSubcomponentImpl(
                DaggerAppComponents daggerAppComponents, CreditReportPagerItemFragment instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class ReportSummaryPersonalInfoFragmentSubcomponentImpl
        implements CMFragmentModule_ContributeReportSummaryPersonalInfoFragment.ReportSummaryPersonalInfoFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private ReportSummaryPersonalInfoFragment injectMembers(
                ReportSummaryPersonalInfoFragment instance) {
            // Only the ViewModel factory is injected into the personal info fragment.
            ReportSummaryPersonalInfoFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(ReportSummaryPersonalInfoFragment instance) {
            injectMembers(instance);
        }

        private ReportSummaryPersonalInfoFragmentSubcomponentImpl(
                DaggerAppComponents daggerAppComponents, ReportSummaryPersonalInfoFragment instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class ReportSummaryFaqFragmentSubcomponentImpl
        implements CMFragmentModule_ContributeReportSummaryFaqFragment.ReportSummaryFaqFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private ReportSummaryFaqFragment injectMembers(ReportSummaryFaqFragment instance) {
            // Only the ViewModel factory is injected into the FAQ fragment.
            ReportSummaryFaqFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(ReportSummaryFaqFragment instance) {
            injectMembers(instance);
        }

        private ReportSummaryFaqFragmentSubcomponentImpl(DaggerAppComponents daggerAppComponents,
                ReportSummaryFaqFragment instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class CreditMonitoringLearnMoreBottomSheetSubcomponentImpl
        implements CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet.CreditMonitoringLearnMoreBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private CreditMonitoringLearnMoreBottomSheet injectMembers(
                CreditMonitoringLearnMoreBottomSheet instance) {
            // Only the ViewModel factory is injected into the learn more bottom sheet.
            CreditMonitoringLearnMoreBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(CreditMonitoringLearnMoreBottomSheet instance) {
            injectMembers(instance);
        }

        private CreditMonitoringLearnMoreBottomSheetSubcomponentImpl(
                DaggerAppComponents daggerAppComponents, CreditMonitoringLearnMoreBottomSheet instance) {
            appComponents = daggerAppComponents;
        }
    }
    private static final class CreditMonitoringSetUpInfoFragmentSubcomponentImpl
        implements CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment.CreditMonitoringSetUpInfoFragmentSubcomponent {
        private final DaggerAppComponents component;
    }
}
