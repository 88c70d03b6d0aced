package com.android.mcafee.dagger;
import androidx.lifecycle.ViewModelProvider;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeComparePlanFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributePlanDetailsFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributePurchaseCelebrationFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeSubscriptionDetailsFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeSubscriptionExpireFragment;
import com.zenrivio.billingui.fragment.ChildSubscriptionExpiredFragment;
import com.zenrivio.billingui.fragment.ChildSubscriptionExpiredFragment_MembersInjector;
import com.zenrivio.billingui.fragment.ComparePlanFragment;
import com.zenrivio.billingui.fragment.ComparePlanFragment_MembersInjector;
import com.zenrivio.billingui.fragment.PlanDetailsFragment;
import com.zenrivio.billingui.fragment.PlanDetailsFragment_MembersInjector;
import com.zenrivio.billingui.fragment.PurchaseCelebrationFragment;
import com.zenrivio.billingui.fragment.PurchaseCelebrationFragment_MembersInjector;
import com.zenrivio.billingui.fragment.SubscriptionExpireFragment;
import com.zenrivio.billingui.fragment.SubscriptionExpireFragment_MembersInjector;
import com.zenrivio.billingui.fragment.SubscriptionLegalFragment;
import com.zenrivio.billingui.fragment.SubscriptionLegalFragment_MembersInjector;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeEditDOBBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeInProgressBrokersListFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePdcSearchViewBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeRemovedBrokersListFragment;
import com.zenrivio.pdc.ui.fragment.AddOrEditEmailBottomSheet;
import com.zenrivio.pdc.ui.fragment.AddOrEditLocationBottomSheet;
import com.zenrivio.pdc.ui.fragment.AddOrEditLocationBottomSheet_MembersInjector;
import com.zenrivio.pdc.ui.fragment.AddOrEditNameBottomSheet;
import com.zenrivio.pdc.ui.fragment.AddOrEditPhoneNumberBottomSheet;
import com.zenrivio.pdc.ui.fragment.BaseAddOrEditItemBottomSheet_MembersInjector;
import com.zenrivio.pdc.ui.fragment.EditDOBBottomSheet;
import com.zenrivio.pdc.ui.fragment.InProgressBrokersListFragment;
import com.zenrivio.pdc.ui.fragment.InProgressBrokersListFragment_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCProfileDetailsMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCProfileDetailsMoreOptionsBottomSheet_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PDCRemoveItemBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCRemoveItemBottomSheet_MembersInjector;
import com.zenrivio.pdc.ui.fragment.PdcSearchViewBottomSheet;
import com.zenrivio.pdc.ui.fragment.PdcSearchViewBottomSheet_MembersInjector;
import com.zenrivio.pdc.ui.fragment.RemovedBrokersListFragment;
import com.zenrivio.pdc.ui.fragment.RemovedBrokersListFragment_MembersInjector;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBPreCheckScreen;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBUIPermissionSetupScreen;
import com.zenrivio.safebrowsing.dagger.SBUIFragmentModule_ContributeSBUISBSuccessScreen;
import com.zenrivio.safebrowsing.ui.fragments.SBPermissionSetupFragment;
import com.zenrivio.safebrowsing.ui.fragments.SBPermissionSetupFragment_MembersInjector;
import com.zenrivio.safebrowsing.ui.fragments.SBPreCheckFragment;
import com.zenrivio.safebrowsing.ui.fragments.SBPreCheckFragment_MembersInjector;
import com.zenrivio.safebrowsing.ui.fragments.SBSuccessFragment;
import com.zenrivio.safebrowsing.ui.fragments.SBSuccessFragment_MembersInjector;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeSafeWifiLandingScreen;
import com.zenrivio.safewifi.ui.database.WifiDBManager;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManager;
import com.zenrivio.safewifi.ui.fragment.SafeWifiLandingFragment;
import com.zenrivio.safewifi.ui.fragment.SafeWifiLandingFragment_MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/**
 * Root component that fills the members of the billing, safe-browsing, safe-wifi and PDC screens.
 * Each screen has its own nested subcomponent class, and every one of them reads the shared
 * providers held here. A new screen binding therefore needs both a subcomponent class and the
 * providers it reads.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    private Provider<WifiDBManager> wifiDBManagerProvider;
    private Provider<WifiSetupDBManager> wifiSetupDBManagerProvider;
    private final LoggerModule loggerModule;
    private final PDCManagerModule pdcManagerModule;

    /**
     * Keeps only the root component. The fragment passed to the constructor is not stored, so one
     * subcomponent could fill any number of instances of this screen.
     */
    private static final class SafeWifiLandingFragmentSubcomponentImpl implements WifiUIFragmentModule_ContributeSafeWifiLandingScreen.SafeWifiLandingFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private SafeWifiLandingFragmentSubcomponentImpl(DaggerAppComponents appComponents, SafeWifiLandingFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(SafeWifiLandingFragment instance) {
            // The return value is dropped because the caller's instance is filled in place.
            // Members stay at their field defaults until this call runs, so the screen must not
            // read them before it is injected.
            this.injectSafeWifiLandingFragment(instance);
        }

        private SafeWifiLandingFragment injectSafeWifiLandingFragment(SafeWifiLandingFragment instance) {
            // The view-model factory, app-local state, app state and feature manager come from
            // providers on the root component. Every screen injected here reads the same providers
            // rather than keeping copies of its own.
            SafeWifiLandingFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            // The permission helper comes from a method on the root component, not from a provider
            // field. It is fetched again on every inject call.
            SafeWifiLandingFragment_MembersInjector.injectMPermissionUtils(instance, this.appComponents.getPermissionUtils());
            SafeWifiLandingFragment_MembersInjector.injectMAppLocalStateManager(instance, (AppLocalStateManager)this.appComponents.appLocalStateManager.get());
            SafeWifiLandingFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager)this.appComponents.appStateManager.get());
            SafeWifiLandingFragment_MembersInjector.injectMFeatureManager(instance, (FeatureManager)this.appComponents.featureManager.get());
            return instance;
        }
    }

    private static final class ChildSubscriptionExpiredFragmentSubcomponentImpl implements BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment.ChildSubscriptionExpiredFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private ChildSubscriptionExpiredFragmentSubcomponentImpl(DaggerAppComponents appComponents, ChildSubscriptionExpiredFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(ChildSubscriptionExpiredFragment instance) {
            this.injectChildSubscriptionExpiredFragment(instance);
        }

        private ChildSubscriptionExpiredFragment injectChildSubscriptionExpiredFragment(ChildSubscriptionExpiredFragment instance) {
            ChildSubscriptionExpiredFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            // A new CommonPhoneUtils is created on every injection. No two screens, and no two
            // injections of the same screen, ever share one.
            ChildSubscriptionExpiredFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }
    }

    private static final class ComparePlanFragmentSubcomponentImpl implements BillingUIFragmentModule_ContributeComparePlanFragment.ComparePlanFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private ComparePlanFragmentSubcomponentImpl(DaggerAppComponents appComponents, ComparePlanFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(ComparePlanFragment instance) {
            this.injectComparePlanFragment(instance);
        }

        private ComparePlanFragment injectComparePlanFragment(ComparePlanFragment instance) {
            ComparePlanFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            ComparePlanFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            // ProductSettings and AppStateManager are read from the root providers. Whether they
            // are the same object on every call depends on how those providers are bound, not on
            // this method.
            ComparePlanFragment_MembersInjector.injectMProductSettings(instance, (ProductSettings)this.appComponents.productSettings.get());
            ComparePlanFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager)this.appComponents.appStateManager.get());
            return instance;
        }
    }

    private static final class PurchaseCelebrationFragmentSubcomponentImpl implements BillingUIFragmentModule_ContributePurchaseCelebrationFragment.PurchaseCelebrationFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private PurchaseCelebrationFragmentSubcomponentImpl(DaggerAppComponents appComponents, PurchaseCelebrationFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(PurchaseCelebrationFragment instance) {
            this.injectPurchaseCelebrationFragment(instance);
        }

        /**
         * Only the view-model factory is set here. The other billing screens also receive a
         * phone-utils instance, but this one receives none.
         */
        private PurchaseCelebrationFragment injectPurchaseCelebrationFragment(PurchaseCelebrationFragment instance) {
            PurchaseCelebrationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Bound through the module whose name mentions subscription details, although the screen it
     * fills is SubscriptionLegalFragment. Look up the binding by the subcomponent interface, not
     * by the fragment's name alone.
     */
    private static final class SubscriptionLegalFragmentSubcomponentImpl implements BillingUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionLegalFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private SubscriptionLegalFragmentSubcomponentImpl(DaggerAppComponents appComponents, SubscriptionLegalFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(SubscriptionLegalFragment instance) {
            this.injectSubscriptionLegalFragment(instance);
        }

        /**
         * Gets the same product settings as the plan-details and compare-plan screens. It does not
         * get the app state manager that the compare-plan screen also receives.
         */
        private SubscriptionLegalFragment injectSubscriptionLegalFragment(SubscriptionLegalFragment instance) {
            SubscriptionLegalFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            SubscriptionLegalFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            SubscriptionLegalFragment_MembersInjector.injectMProductSettings(instance, (ProductSettings)this.appComponents.productSettings.get());
            return instance;
        }
    }

    private static final class PlanDetailsFragmentSubcomponentImpl implements BillingUIFragmentModule_ContributePlanDetailsFragment.PlanDetailsFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private PlanDetailsFragmentSubcomponentImpl(DaggerAppComponents appComponents, PlanDetailsFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(PlanDetailsFragment instance) {
            this.injectPlanDetailsFragment(instance);
        }

        private PlanDetailsFragment injectPlanDetailsFragment(PlanDetailsFragment instance) {
            PlanDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            PlanDetailsFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            PlanDetailsFragment_MembersInjector.injectMProductSettings(instance, (ProductSettings)this.appComponents.productSettings.get());
            return instance;
        }
    }

    private static final class SubscriptionExpireFragmentSubcomponentImpl implements BillingUIFragmentModule_ContributeSubscriptionExpireFragment.SubscriptionExpireFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private SubscriptionExpireFragmentSubcomponentImpl(DaggerAppComponents appComponents, SubscriptionExpireFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(SubscriptionExpireFragment instance) {
            this.injectSubscriptionExpireFragment(instance);
        }

        private SubscriptionExpireFragment injectSubscriptionExpireFragment(SubscriptionExpireFragment instance) {
            // The expire screen receives a fresh phone-utils instance but no product settings.
            // This differs from the plan-details and legal screens in the same module.
            SubscriptionExpireFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            SubscriptionExpireFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }
    }

    private static final class SBPreCheckFragmentSubcomponentImpl implements SBUIFragmentModule_ContributeSBPreCheckScreen.SBPreCheckFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private SBPreCheckFragmentSubcomponentImpl(DaggerAppComponents appComponents, SBPreCheckFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(SBPreCheckFragment instance) {
            this.injectSBPreCheckFragment(instance);
        }

        private SBPreCheckFragment injectSBPreCheckFragment(SBPreCheckFragment instance) {
            // The pre-check screen receives the app state manager alongside its view-model
            // factory. The success screen that follows in the same module receives only the
            // factory.
            SBPreCheckFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            SBPreCheckFragment_MembersInjector.injectMAppStateManager(instance, (AppStateManager)this.appComponents.appStateManager.get());
            return instance;
        }
    }

    private static final class SBSuccessFragmentSubcomponentImpl implements SBUIFragmentModule_ContributeSBUISBSuccessScreen.SBSuccessFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private SBSuccessFragmentSubcomponentImpl(DaggerAppComponents appComponents, SBSuccessFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(SBSuccessFragment instance) {
            this.injectSBSuccessFragment(instance);
        }

        private SBSuccessFragment injectSBSuccessFragment(SBSuccessFragment instance) {
            SBSuccessFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class SBPermissionSetupFragmentSubcomponentImpl implements SBUIFragmentModule_ContributeSBUIPermissionSetupScreen.SBPermissionSetupFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private SBPermissionSetupFragmentSubcomponentImpl(DaggerAppComponents appComponents, SBPermissionSetupFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(SBPermissionSetupFragment instance) {
            this.injectSBPermissionSetupFragment(instance);
        }

        /**
         * Unlike the other screens, this one sets the view-model factory last. If any of these
         * setters comes to depend on a member set earlier, this order must be checked separately
         * from the other screens.
         */
        private SBPermissionSetupFragment injectSBPermissionSetupFragment(SBPermissionSetupFragment instance) {
            SBPermissionSetupFragment_MembersInjector.injectCommonPhoneUtils(instance, new CommonPhoneUtils());
            // The app-state member on this screen is named without the "M" prefix. Renaming it in
            // the fragment means changing this call as well as the one for the pre-check screen.
            SBPermissionSetupFragment_MembersInjector.injectAppStateManager(instance, (AppStateManager)this.appComponents.appStateManager.get());
            SBPermissionSetupFragment_MembersInjector.injectMPermissionUtils(instance, this.appComponents.getPermissionUtils());
            SBPermissionSetupFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class RemovedBrokersListFragmentSubcomponentImpl implements PDCUIFragmentModule_ContributeRemovedBrokersListFragment.RemovedBrokersListFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private RemovedBrokersListFragmentSubcomponentImpl(DaggerAppComponents appComponents, RemovedBrokersListFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(RemovedBrokersListFragment instance) {
            this.injectRemovedBrokersListFragment(instance);
        }

        private RemovedBrokersListFragment injectRemovedBrokersListFragment(RemovedBrokersListFragment instance) {
            // The PDC list screens use the setter named with an "M" prefix. The search sheet uses
            // the plain name, so the two setter names cannot be swapped between screens.
            RemovedBrokersListFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class InProgressBrokersListFragmentSubcomponentImpl implements PDCUIFragmentModule_ContributeInProgressBrokersListFragment.InProgressBrokersListFragmentSubcomponent {
        private final DaggerAppComponents appComponents;

        private InProgressBrokersListFragmentSubcomponentImpl(DaggerAppComponents appComponents, InProgressBrokersListFragment instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(InProgressBrokersListFragment instance) {
            this.injectInProgressBrokersListFragment(instance);
        }

        private InProgressBrokersListFragment injectInProgressBrokersListFragment(InProgressBrokersListFragment instance) {
            InProgressBrokersListFragment_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class PdcSearchViewBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributePdcSearchViewBottomSheet.PdcSearchViewBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private PdcSearchViewBottomSheetSubcomponentImpl(DaggerAppComponents appComponents, PdcSearchViewBottomSheet instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(PdcSearchViewBottomSheet instance) {
            this.injectPdcSearchViewBottomSheet(instance);
        }

        private PdcSearchViewBottomSheet injectPdcSearchViewBottomSheet(PdcSearchViewBottomSheet instance) {
            // The search sheet gets only the view-model factory, through the setter spelled
            // without the "M" prefix.
            PdcSearchViewBottomSheet_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class PDCRemoveItemBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet.PDCRemoveItemBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private PDCRemoveItemBottomSheetSubcomponentImpl(DaggerAppComponents appComponents, PDCRemoveItemBottomSheet instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(PDCRemoveItemBottomSheet instance) {
            this.injectPDCRemoveItemBottomSheet(instance);
        }

        private PDCRemoveItemBottomSheet injectPDCRemoveItemBottomSheet(PDCRemoveItemBottomSheet instance) {
            // The remove-item sheet is not an add-or-edit sheet, so it uses its own injector. It
            // still receives a fresh phone-utils instance like the base sheets do.
            PDCRemoveItemBottomSheet_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            PDCRemoveItemBottomSheet_MembersInjector.injectMCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }
    }

    private static final class AddOrEditLocationBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet.AddOrEditLocationBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private AddOrEditLocationBottomSheetSubcomponentImpl(DaggerAppComponents appComponents, AddOrEditLocationBottomSheet instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(AddOrEditLocationBottomSheet instance) {
            this.injectAddOrEditLocationBottomSheet(instance);
        }

        /**
         * The base-sheet injector fills the members shared by all add-or-edit sheets. The
         * location-specific injector then adds the config manager, which only this sheet receives.
         */
        private AddOrEditLocationBottomSheet injectAddOrEditLocationBottomSheet(AddOrEditLocationBottomSheet instance) {
            // A new sheet that extends the add-or-edit base must call these two base setters. If
            // it does not, its shared view-model factory and phone-utils members stay unset.
            BaseAddOrEditItemBottomSheet_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            BaseAddOrEditItemBottomSheet_MembersInjector.injectMCommonPhoneUtils(instance, new CommonPhoneUtils());
            // ConfigManager is read from the root component. It is the only place in this class
            // where that provider is used.
            AddOrEditLocationBottomSheet_MembersInjector.injectMConfigManager(instance, (ConfigManager)this.appComponents.configManager.get());
            return instance;
        }
    }

    private static final class AddOrEditPhoneNumberBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet.AddOrEditPhoneNumberBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private AddOrEditPhoneNumberBottomSheetSubcomponentImpl(DaggerAppComponents appComponents, AddOrEditPhoneNumberBottomSheet instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(AddOrEditPhoneNumberBottomSheet instance) {
            this.injectAddOrEditPhoneNumberBottomSheet(instance);
        }

        private AddOrEditPhoneNumberBottomSheet injectAddOrEditPhoneNumberBottomSheet(AddOrEditPhoneNumberBottomSheet instance) {
            // The phone-number, email, date-of-birth and name sheets receive only the two base
            // members. Adding a member to one of them means adding a subclass injector call like
            // the one in the location sheet.
            BaseAddOrEditItemBottomSheet_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            BaseAddOrEditItemBottomSheet_MembersInjector.injectMCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }
    }

    private static final class AddOrEditEmailBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet.AddOrEditEmailBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private AddOrEditEmailBottomSheetSubcomponentImpl(DaggerAppComponents appComponents, AddOrEditEmailBottomSheet instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(AddOrEditEmailBottomSheet instance) {
            this.injectAddOrEditEmailBottomSheet(instance);
        }

        private AddOrEditEmailBottomSheet injectAddOrEditEmailBottomSheet(AddOrEditEmailBottomSheet instance) {
            BaseAddOrEditItemBottomSheet_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            BaseAddOrEditItemBottomSheet_MembersInjector.injectMCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }
    }

    private static final class EditDOBBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributeEditDOBBottomSheet.EditDOBBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private EditDOBBottomSheetSubcomponentImpl(DaggerAppComponents appComponents, EditDOBBottomSheet instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(EditDOBBottomSheet instance) {
            this.injectEditDOBBottomSheet(instance);
        }

        private EditDOBBottomSheet injectEditDOBBottomSheet(EditDOBBottomSheet instance) {
            BaseAddOrEditItemBottomSheet_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            BaseAddOrEditItemBottomSheet_MembersInjector.injectMCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }
    }

    private static final class AddOrEditNameBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet.AddOrEditNameBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private AddOrEditNameBottomSheetSubcomponentImpl(DaggerAppComponents appComponents, AddOrEditNameBottomSheet instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(AddOrEditNameBottomSheet instance) {
            this.injectAddOrEditNameBottomSheet(instance);
        }

        private AddOrEditNameBottomSheet injectAddOrEditNameBottomSheet(AddOrEditNameBottomSheet instance) {
            BaseAddOrEditItemBottomSheet_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            BaseAddOrEditItemBottomSheet_MembersInjector.injectMCommonPhoneUtils(instance, new CommonPhoneUtils());
            return instance;
        }
    }

    private static final class PDCProfileDetailsMoreOptionsBottomSheetSubcomponentImpl implements PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet.PDCProfileDetailsMoreOptionsBottomSheetSubcomponent {
        private final DaggerAppComponents appComponents;

        private PDCProfileDetailsMoreOptionsBottomSheetSubcomponentImpl(DaggerAppComponents appComponents, PDCProfileDetailsMoreOptionsBottomSheet instance) {
            this.appComponents = appComponents;
        }

        @Override
        public void inject(PDCProfileDetailsMoreOptionsBottomSheet instance) {
            this.injectPDCProfileDetailsMoreOptionsBottomSheet(instance);
        }

        private PDCProfileDetailsMoreOptionsBottomSheet injectPDCProfileDetailsMoreOptionsBottomSheet(PDCProfileDetailsMoreOptionsBottomSheet instance) {
            // This sheet receives only the view-model factory. Anything else it uses must be
            // obtained through that factory's view models or created by the sheet itself.
            PDCProfileDetailsMoreOptionsBottomSheet_MembersInjector.injectMViewModelFactory(instance, (ViewModelProvider.Factory)this.appComponents.viewModelFactoryProvider.get());
            return instance;
        }
    }
}
