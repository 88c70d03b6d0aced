package com.android.mcafee.dagger;
import androidx.lifecycle.ViewModelProvider;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCDashboardListFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCProfileRegistrationFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCScanningFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSettingDetailsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSettingsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment;
import com.zenrivio.pdc.ui.fragment.NoDataBrokerSitesFragment;
import com.zenrivio.pdc.ui.fragment.NoDataBrokerSitesFragment_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCBrokerSiteDetailsFragment;
import com.zenrivio.pdc.ui.fragment.PDCBrokerSiteDetailsFragment_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCDashboardListFragment;
import com.zenrivio.pdc.ui.fragment.PDCDashboardListFragment_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCFrequentlyQuestionsFragment;
import com.zenrivio.pdc.ui.fragment.PDCFrequentlyQuestionsFragment_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCMoreOptionsBottomSheet_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCProfileDetailsMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCProfileRegistrationFragment;
import com.zenrivio.pdc.ui.fragment.PDCProfileRegistrationFragment_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCQuickTourInfoBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCQuickTourInfoBottomSheet_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCScanningFragment;
import com.zenrivio.pdc.ui.fragment.PDCScanningFragment_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCSeeAllBrokersListBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCSeeAllBrokersListBottomSheet_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCSettingDetailsFragment;
import com.zenrivio.pdc.ui.fragment.PDCSettingDetailsFragment_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCSettingsFragment;
import com.zenrivio.pdc.ui.fragment.PDCSettingsFragment_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCShowAllBrokersListFragment;
import com.zenrivio.pdc.ui.fragment.PDCShowAllBrokersListFragment_MembersInjector;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeScheduleScanSettingFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeStoragePermissionSetupFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeThreatInfoBottomSheet;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeTrustedListFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMInAppLandingFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMSettingFragment;
import com.zenrivio.vsm.ui.fragments.ResolveThreatsCelebrationFragment;
import com.zenrivio.vsm.ui.fragments.ResolveThreatsCelebrationFragment_MembersInjector;
import com.zenrivio.vsm.ui.fragments.ResolveThreatsSuccessFragment;
import com.zenrivio.vsm.ui.fragments.ResolveThreatsSuccessFragment_MembersInjector;
import com.zenrivio.vsm.ui.fragments.ScheduleScanSettingFragment;
import com.zenrivio.vsm.ui.fragments.ScheduleScanSettingFragment_MembersInjector;
import com.zenrivio.vsm.ui.fragments.StoragePermissionCelebrationFragment;
import com.zenrivio.vsm.ui.fragments.StoragePermissionCelebrationFragment_MembersInjector;
import com.zenrivio.vsm.ui.fragments.StoragePermissionSetupFragment;
import com.zenrivio.vsm.ui.fragments.StoragePermissionSetupFragment_MembersInjector;
import com.zenrivio.vsm.ui.fragments.ThreatInfoBottomSheet;
import com.zenrivio.vsm.ui.fragments.ThreatInfoBottomSheet_MembersInjector;
import com.zenrivio.vsm.ui.fragments.TrustedListFragment;
import com.zenrivio.vsm.ui.fragments.TrustedListFragment_MembersInjector;
import com.zenrivio.vsm.ui.fragments.VSMInAppLandingFragment;
import com.zenrivio.vsm.ui.fragments.VSMInAppLandingFragment_MembersInjector;
import com.zenrivio.vsm.ui.fragments.VSMSettingFragment;
import com.zenrivio.vsm.ui.fragments.VSMSettingFragment_MembersInjector;
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager;
import dagger.internal.DaggerGenerated;

/**
 * Root component for the app graph. Each nested class is a subcomponent for one fragment or bottom
 * sheet, and it fills that screen's members from the providers and methods held here. Every screen
 * therefore reads the same view-model factory provider and the same state, feature and config
 * bindings.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    private final PDCManagerModule pdcManagerModule;

    private final LoggerModule loggerModule;

    /**
     * Subcomponent for PDCMoreOptionsBottomSheet. The class is static, so it has no implicit outer
     * instance, and all bindings are reached through the explicit appComponent field.
     */
    private static final class PDCMoreOptionsBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet.PDCMoreOptionsBottomSheetSubcomponent {
        private final DaggerAppComponents appComponent;

        /**
         * The sheet passed in is not stored. Only the parent component is kept, so this
         * subcomponent holds no reference to a screen once injection returns. The same holds for
         * every subcomponent below.
         */
        private PDCMoreOptionsBottomSheetSubcomponentImpl(DaggerAppComponents appComponent,
                PDCMoreOptionsBottomSheet instance) {
            this.appComponent = appComponent;
        }

        private PDCMoreOptionsBottomSheet injectPDCMoreOptionsBottomSheet(
                PDCMoreOptionsBottomSheet instance) {
            // The cast is checked at run time. If the binding behind viewModelFactoryProvider ever
            // yields something that is not a ViewModelProvider.Factory, this line throws
            // ClassCastException when the sheet is injected, not when the code is built. Every
            // cast of a provider result in this file carries the same risk.
            PDCMoreOptionsBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Entry point for the sheet. The member is set in place on the given object and nothing is
         * returned, so the caller keeps using the same instance.
         */
        @Override
        public void inject(PDCMoreOptionsBottomSheet arg0) {
            injectPDCMoreOptionsBottomSheet(arg0);
        }
    }

    /**
     * Subcomponent for PDCFrequentlyQuestionsFragment. It sets only the view-model factory.
     */
    private static final class PDCFrequentlyQuestionsFragmentSubcomponentImpl implements PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment.PDCFrequentlyQuestionsFragmentSubcomponent {
        private final DaggerAppComponents component;

        private PDCFrequentlyQuestionsFragmentSubcomponentImpl(DaggerAppComponents component,
                PDCFrequentlyQuestionsFragment instance) {
            this.component = component;
        }

        private PDCFrequentlyQuestionsFragment injectPDCFrequentlyQuestionsFragment(
                PDCFrequentlyQuestionsFragment instance) {
            PDCFrequentlyQuestionsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(PDCFrequentlyQuestionsFragment arg0) {
            injectPDCFrequentlyQuestionsFragment(arg0);
        }
    }

    /**
     * Subcomponent for PDCDashboardListFragment. The injector method here is
     * injectMViewModelFactory, not injectViewModelFactory, because it follows the fragment's own
     * member name. Renaming that member means changing this call too.
     */
    private static final class PDCDashboardListFragmentSubcomponentImpl implements PDCUIFragmentModule_ContributePDCDashboardListFragment.PDCDashboardListFragmentSubcomponent {
        private final DaggerAppComponents component;

        private PDCDashboardListFragmentSubcomponentImpl(DaggerAppComponents component,
                PDCDashboardListFragment instance) {
            this.component = component;
        }

        private PDCDashboardListFragment injectPDCDashboardListFragment(
                PDCDashboardListFragment instance) {
            PDCDashboardListFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(PDCDashboardListFragment arg0) {
            injectPDCDashboardListFragment(arg0);
        }
    }

    /**
     * Subcomponent for PDCQuickTourInfoBottomSheet. It sets only the view-model factory.
     */
    private static final class PDCQuickTourInfoBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet.PDCQuickTourInfoBottomSheetSubcomponent {
        private final DaggerAppComponents appComponent;

        private PDCQuickTourInfoBottomSheetSubcomponentImpl(DaggerAppComponents appComponent,
                PDCQuickTourInfoBottomSheet instance) {
            this.appComponent = appComponent;
        }

        private PDCQuickTourInfoBottomSheet injectPDCQuickTourInfoBottomSheet(
                PDCQuickTourInfoBottomSheet instance) {
            PDCQuickTourInfoBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(PDCQuickTourInfoBottomSheet arg0) {
            injectPDCQuickTourInfoBottomSheet(arg0);
        }
    }

    /**
     * Subcomponent for ScheduleScanSettingFragment. This is the only screen here that receives the
     * SchedulerScanManager binding.
     */
    private static final class ScheduleScanSettingFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeScheduleScanSettingFragment.ScheduleScanSettingFragmentSubcomponent {
        private final DaggerAppComponents component;

        private ScheduleScanSettingFragmentSubcomponentImpl(DaggerAppComponents component,
                ScheduleScanSettingFragment instance) {
            this.component = component;
        }

        private ScheduleScanSettingFragment injectScheduleScanSettingFragment(
                ScheduleScanSettingFragment instance) {
            ScheduleScanSettingFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            // Each get() is a separate provider call. Whether both calls hand back shared objects
            // depends on how those bindings are scoped, not on this method.
            ScheduleScanSettingFragment_MembersInjector.injectMSchedulerScanManager(instance, (SchedulerScanManager) component.schedulerScanManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(ScheduleScanSettingFragment arg0) {
            injectScheduleScanSettingFragment(arg0);
        }
    }

    /**
     * Subcomponent for NoDataBrokerSitesFragment. It sets only the view-model factory.
     */
    private static final class NoDataBrokerSitesFragmentSubcomponentImpl implements PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment.NoDataBrokerSitesFragmentSubcomponent {
        private final DaggerAppComponents component;

        private NoDataBrokerSitesFragmentSubcomponentImpl(DaggerAppComponents component,
                NoDataBrokerSitesFragment instance) {
            this.component = component;
        }

        private NoDataBrokerSitesFragment injectNoDataBrokerSitesFragment(
                NoDataBrokerSitesFragment instance) {
            NoDataBrokerSitesFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(NoDataBrokerSitesFragment arg0) {
            injectNoDataBrokerSitesFragment(arg0);
        }
    }

    /**
     * Subcomponent for PDCSeeAllBrokersListBottomSheet. It sets only the view-model factory.
     */
    private static final class PDCSeeAllBrokersListBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet.PDCSeeAllBrokersListBottomSheetSubcomponent {
        private final DaggerAppComponents appComponent;

        private PDCSeeAllBrokersListBottomSheetSubcomponentImpl(DaggerAppComponents appComponent,
                PDCSeeAllBrokersListBottomSheet instance) {
            this.appComponent = appComponent;
        }

        private PDCSeeAllBrokersListBottomSheet injectPDCSeeAllBrokersListBottomSheet(
                PDCSeeAllBrokersListBottomSheet instance) {
            PDCSeeAllBrokersListBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(PDCSeeAllBrokersListBottomSheet arg0) {
            injectPDCSeeAllBrokersListBottomSheet(arg0);
        }
    }

    /**
     * Subcomponent for ResolveThreatsCelebrationFragment. It sets only the view-model factory.
     */
    private static final class ResolveThreatsCelebrationFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment.ResolveThreatsCelebrationFragmentSubcomponent {
        private final DaggerAppComponents appComponent;

        private ResolveThreatsCelebrationFragmentSubcomponentImpl(DaggerAppComponents appComponent,
                ResolveThreatsCelebrationFragment instance) {
            this.appComponent = appComponent;
        }

        private ResolveThreatsCelebrationFragment injectResolveThreatsCelebrationFragment(
                ResolveThreatsCelebrationFragment instance) {
            ResolveThreatsCelebrationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(ResolveThreatsCelebrationFragment arg0) {
            injectResolveThreatsCelebrationFragment(arg0);
        }
    }

    /**
     * Subcomponent for PDCShowAllBrokersListFragment. It sets only the view-model factory.
     */
    private static final class PDCShowAllBrokersListFragmentSubcomponentImpl implements PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment.PDCShowAllBrokersListFragmentSubcomponent {
        private final DaggerAppComponents appComponent;

        private PDCShowAllBrokersListFragmentSubcomponentImpl(DaggerAppComponents appComponent,
                PDCShowAllBrokersListFragment instance) {
            this.appComponent = appComponent;
        }

        private PDCShowAllBrokersListFragment injectPDCShowAllBrokersListFragment(
                PDCShowAllBrokersListFragment instance) {
            PDCShowAllBrokersListFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(PDCShowAllBrokersListFragment arg0) {
            injectPDCShowAllBrokersListFragment(arg0);
        }
    }

    /**
     * Subcomponent for PDCScanningFragment. It uses the injectMViewModelFactory form, matching the
     * fragment's member name.
     */
    private static final class PDCScanningFragmentSubcomponentImpl implements PDCUIFragmentModule_ContributePDCScanningFragment.PDCScanningFragmentSubcomponent {
        private final DaggerAppComponents component;

        private PDCScanningFragmentSubcomponentImpl(DaggerAppComponents component,
                PDCScanningFragment instance) {
            this.component = component;
        }

        private PDCScanningFragment injectPDCScanningFragment(PDCScanningFragment instance) {
            PDCScanningFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(PDCScanningFragment arg0) {
            injectPDCScanningFragment(arg0);
        }
    }

    /**
     * Subcomponent for ThreatInfoBottomSheet. It fills three members: permission utils, the
     * view-model factory and AppStateManager.
     */
    private static final class ThreatInfoBottomSheetSubcomponentImpl implements VSMUiFragmentModule_ContributeThreatInfoBottomSheet.ThreatInfoBottomSheetSubcomponent {
        private final DaggerAppComponents appComponent;

        private ThreatInfoBottomSheetSubcomponentImpl(DaggerAppComponents appComponent,
                ThreatInfoBottomSheet instance) {
            this.appComponent = appComponent;
        }

        /**
         * The members are set one after another in this order, and the sheet is returned only
         * after all three calls finish. Code in the sheet that runs after inject can rely on all
         * of them being set.
         */
        private ThreatInfoBottomSheet injectThreatInfoBottomSheet(ThreatInfoBottomSheet instance) {
            // getPermissionUtils() is also a component method, called on every injection. The
            // other two members come from stored providers.
            ThreatInfoBottomSheet_MembersInjector.injectMPermissionUtils(instance, appComponent.getPermissionUtils());
            ThreatInfoBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get());
            // appStateManager is a component field used as a provider. The same field feeds
            // StoragePermissionCelebrationFragment and StoragePermissionSetupFragment, so all
            // three screens read the state through one binding.
            ThreatInfoBottomSheet_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponent.appStateManager.get());
            return instance;
        }

        @Override
        public void inject(ThreatInfoBottomSheet arg0) {
            injectThreatInfoBottomSheet(arg0);
        }
    }

    /**
     * Subcomponent for StoragePermissionCelebrationFragment. It is the one screen in this file
     * that gets no view-model factory, only AppStateManager and FeatureManager.
     */
    private static final class StoragePermissionCelebrationFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment.StoragePermissionCelebrationFragmentSubcomponent {
        private final DaggerAppComponents appComponent;

        private StoragePermissionCelebrationFragmentSubcomponentImpl(DaggerAppComponents appComponent,
                StoragePermissionCelebrationFragment instance) {
            this.appComponent = appComponent;
        }

        private StoragePermissionCelebrationFragment injectStoragePermissionCelebrationFragment(
                StoragePermissionCelebrationFragment instance) {
            StoragePermissionCelebrationFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponent.appStateManager.get());
            // featureManager is read only here among the subcomponents shown.
            StoragePermissionCelebrationFragment_MembersInjector.injectMFeatureManager(instance, (FeatureManager) appComponent.featureManager.get());
            return instance;
        }

        @Override
        public void inject(StoragePermissionCelebrationFragment arg0) {
            injectStoragePermissionCelebrationFragment(arg0);
        }
    }

    /**
     * Subcomponent for TrustedListFragment. It sets only the view-model factory.
     */
    private static final class TrustedListFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeTrustedListFragment.TrustedListFragmentSubcomponent {
        private final DaggerAppComponents appComponent;

        private TrustedListFragmentSubcomponentImpl(DaggerAppComponents appComponent,
                TrustedListFragment instance) {
            this.appComponent = appComponent;
        }

        private TrustedListFragment injectTrustedListFragment(TrustedListFragment instance) {
            TrustedListFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(TrustedListFragment arg0) {
            injectTrustedListFragment(arg0);
        }
    }

    /**
     * Subcomponent for PDCProfileRegistrationFragment. It sets the view-model factory and
     * ConfigManager.
     */
    private static final class PDCProfileRegistrationFragmentSubcomponentImpl implements PDCUIFragmentModule_ContributePDCProfileRegistrationFragment.PDCProfileRegistrationFragmentSubcomponent {
        private final DaggerAppComponents component;

        private PDCProfileRegistrationFragmentSubcomponentImpl(DaggerAppComponents component,
                PDCProfileRegistrationFragment instance) {
            this.component = component;
        }

        private PDCProfileRegistrationFragment injectPDCProfileRegistrationFragment(
                PDCProfileRegistrationFragment instance) {
            PDCProfileRegistrationFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            // configManager is used only by this screen in this file. A change to its binding type
            // breaks this cast at run time.
            PDCProfileRegistrationFragment_MembersInjector.injectMConfigManager(instance, (ConfigManager) component.configManager.get());
            return instance;
        }

        @Override
        public void inject(PDCProfileRegistrationFragment arg0) {
            injectPDCProfileRegistrationFragment(arg0);
        }
    }

    /**
     * Subcomponent for PDCBrokerSiteDetailsFragment. It sets only the view-model factory.
     */
    private static final class PDCBrokerSiteDetailsFragmentSubcomponentImpl implements PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment.PDCBrokerSiteDetailsFragmentSubcomponent {
        private final DaggerAppComponents appComponent;

        private PDCBrokerSiteDetailsFragmentSubcomponentImpl(DaggerAppComponents appComponent,
                PDCBrokerSiteDetailsFragment instance) {
            this.appComponent = appComponent;
        }

        private PDCBrokerSiteDetailsFragment injectPDCBrokerSiteDetailsFragment(
                PDCBrokerSiteDetailsFragment instance) {
            PDCBrokerSiteDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(PDCBrokerSiteDetailsFragment arg0) {
            injectPDCBrokerSiteDetailsFragment(arg0);
        }
    }

    /**
     * Subcomponent for PDCSettingsFragment. It uses the injectMViewModelFactory form.
     */
    private static final class PDCSettingsFragmentSubcomponentImpl implements PDCUIFragmentModule_ContributePDCSettingsFragment.PDCSettingsFragmentSubcomponent {
        private final DaggerAppComponents appComponent;

        private PDCSettingsFragmentSubcomponentImpl(DaggerAppComponents appComponent,
                PDCSettingsFragment instance) {
            this.appComponent = appComponent;
        }

        private PDCSettingsFragment injectPDCSettingsFragment(PDCSettingsFragment instance) {
            PDCSettingsFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(PDCSettingsFragment arg0) {
            injectPDCSettingsFragment(arg0);
        }
    }

    /**
     * Subcomponent for VSMSettingFragment. It sets only the view-model factory.
     */
    private static final class VSMSettingFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeVSMSettingFragment.VSMSettingFragmentSubcomponent {
        private final DaggerAppComponents appComponent;

        private VSMSettingFragmentSubcomponentImpl(DaggerAppComponents appComponent,
                VSMSettingFragment instance) {
            this.appComponent = appComponent;
        }

        private VSMSettingFragment injectVSMSettingFragment(VSMSettingFragment instance) {
            VSMSettingFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(VSMSettingFragment arg0) {
            injectVSMSettingFragment(arg0);
        }
    }

    /**
     * Subcomponent for PDCSettingDetailsFragment. It sets the view-model factory and a
     * CommonPhoneUtils built right here.
     */
    private static final class PDCSettingDetailsFragmentSubcomponentImpl implements PDCUIFragmentModule_ContributePDCSettingDetailsFragment.PDCSettingDetailsFragmentSubcomponent {
        private final DaggerAppComponents component;

        private PDCSettingDetailsFragmentSubcomponentImpl(DaggerAppComponents component,
                PDCSettingDetailsFragment instance) {
            this.component = component;
        }

        private PDCSettingDetailsFragment injectPDCSettingDetailsFragment(
                PDCSettingDetailsFragment instance) {
            PDCSettingDetailsFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            // A new CommonPhoneUtils is built on every injection, unlike the provider-backed
            // members. Each fragment instance holds its own object, and nothing kept in it carries
            // over to the next instance of this screen.
            PDCSettingDetailsFragment_MembersInjector.injectMCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }

        @Override
        public void inject(PDCSettingDetailsFragment arg0) {
            injectPDCSettingDetailsFragment(arg0);
        }
    }

    /**
     * Subcomponent for VSMInAppLandingFragment. The field is named appComponents here but holds
     * the same kind of parent reference as appComponent elsewhere.
     */
    private static final class VSMInAppLandingFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeVSMInAppLandingFragment.VSMInAppLandingFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private VSMInAppLandingFragmentSubcomponentImpl(DaggerAppComponents appComponents,
                VSMInAppLandingFragment instance) {
            this.appComponents = appComponents;
        }

        private VSMInAppLandingFragment injectVSMInAppLandingFragment(
                VSMInAppLandingFragment instance) {
            // Permission utils are set before the view-model factory, the same order used for
            // ThreatInfoBottomSheet and StoragePermissionSetupFragment.
            VSMInAppLandingFragment_MembersInjector.injectMPermissionUtils(instance, appComponents.getPermissionUtils());
            VSMInAppLandingFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            return instance;
        }

        @Override
        public void inject(VSMInAppLandingFragment arg0) {
            injectVSMInAppLandingFragment(arg0);
        }
    }

    /**
     * Subcomponent for StoragePermissionSetupFragment. It fills the same three members as
     * ThreatInfoBottomSheet, in the same order.
     */
    private static final class StoragePermissionSetupFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeStoragePermissionSetupFragment.StoragePermissionSetupFragmentSubcomponent {
        private final DaggerAppComponents appComponent;

        private StoragePermissionSetupFragmentSubcomponentImpl(DaggerAppComponents appComponent,
                StoragePermissionSetupFragment instance) {
            this.appComponent = appComponent;
        }

        private StoragePermissionSetupFragment injectStoragePermissionSetupFragment(
                StoragePermissionSetupFragment instance) {
            StoragePermissionSetupFragment_MembersInjector.injectMPermissionUtils(instance, appComponent.getPermissionUtils());
            StoragePermissionSetupFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get());
            StoragePermissionSetupFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager) appComponent.appStateManager.get());
            return instance;
        }

        @Override
        public void inject(StoragePermissionSetupFragment arg0) {
            injectStoragePermissionSetupFragment(arg0);
        }
    }

    /**
     * Subcomponent for ResolveThreatsSuccessFragment. It sets the view-model factory and the value
     * from createDarkWebBasicScan().
     */
    private static final class ResolveThreatsSuccessFragmentSubcomponentImpl implements VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment.ResolveThreatsSuccessFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private ResolveThreatsSuccessFragmentSubcomponentImpl(DaggerAppComponents appComponents,
                ResolveThreatsSuccessFragment instance) {
            this.appComponents = appComponents;
        }

        private ResolveThreatsSuccessFragment injectResolveThreatsSuccessFragment(
                ResolveThreatsSuccessFragment instance) {
            ResolveThreatsSuccessFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponents.viewModelFactoryProvider.get());
            // createDarkWebBasicScan() is a component method called once per injection, not a
            // stored provider. The value it returns goes only to this fragment instance.
            ResolveThreatsSuccessFragment_MembersInjector.injectDwsBasicScan(instance, appComponents.createDarkWebBasicScan());
            return instance;
        }

        @Override
        public void inject(ResolveThreatsSuccessFragment arg0) {
            injectResolveThreatsSuccessFragment(arg0);
        }
    }

    /**
     * Subcomponent for PDCProfileDetailsMoreOptionsBottomSheet. Unlike the others, it has no
     * private inject helper.
     */
    private static final class PDCProfileDetailsMoreOptionsBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet.PDCProfileDetailsMoreOptionsBottomSheetSubcomponent {
        private final DaggerAppComponents appComponent;

        private PDCProfileDetailsMoreOptionsBottomSheetSubcomponentImpl(DaggerAppComponents appComponent,
                PDCProfileDetailsMoreOptionsBottomSheet instance) {
            this.appComponent = appComponent;
        }

        /**
         * The body is empty, so a call sets nothing on the sheet. Any field this sheet reads has
         * to be assigned some other way.
         */
        @Override
        public void inject(PDCProfileDetailsMoreOptionsBottomSheet arg0) {
        }
    }
}
