package com.android.mcafee.dagger;

import androidx.lifecycle.ViewModelProvider;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_Contribute;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeCreateAccountPrimer;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeLicenseCheckFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyIspErrorFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet;
import com.android.mcafee.activation.licensecheck.LicenseCheckFragment;
import com.android.mcafee.activation.onboarding.b.CreateAccountPrimer;
import com.android.mcafee.activation.onboarding.b.CreateAccountPrimer_MembersInjector;
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationIntroFragment;
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationIntroFragment_MembersInjector;
import com.android.mcafee.activation.phonenumberverification.SendPhoneNumberBottomSheet;
import com.android.mcafee.activation.phonenumberverification.SendPhoneNumberBottomSheet_MembersInjector;
import com.android.mcafee.activation.phonenumberverification.VerifyIspErrorFragment;
import com.android.mcafee.activation.phonenumberverification.VerifyIspErrorFragment_MembersInjector;
import com.android.mcafee.activation.phonenumberverification.VerifyIspSubscriptionFragment;
import com.android.mcafee.activation.phonenumberverification.VerifyIspSubscriptionFragment_MembersInjector;
import com.android.mcafee.activation.phonenumberverification.VerifyPhoneNumberBottomSheet;
import com.android.mcafee.activation.phonenumberverification.VerifyPhoneNumberBottomSheet_MembersInjector;
import com.android.mcafee.activation.subscription.SubscriptionIntroEx1;
import com.android.mcafee.activation.subscription.SubscriptionIntroEx1_MembersInjector;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeChangePasswordHelpFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSAccountSuccessFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSDecisionFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSInfoFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSIntroductionFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSMoreHelpFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachDetailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityFixSuccessFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeNotificationPermissionSetupScreen;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWClean;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWTrouble;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePersonalInfoMonitorFragment;
import com.android.mcafee.identity.ui.fragments.ChangePasswordHelpFragment;
import com.android.mcafee.identity.ui.fragments.DWSAccountSuccessFragment;
import com.android.mcafee.identity.ui.fragments.DWSAccountSuccessFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.DWSDecisionFragment;
import com.android.mcafee.identity.ui.fragments.DWSDecisionFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.DWSInfoFragment;
import com.android.mcafee.identity.ui.fragments.DWSInfoFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.DWSIntroductionFragment;
import com.android.mcafee.identity.ui.fragments.DWSIntroductionFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.DWSMainFragment;
import com.android.mcafee.identity.ui.fragments.DWSMainFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.DWSMoreHelpFragment;
import com.android.mcafee.identity.ui.fragments.IdentityBreachDetailFragment;
import com.android.mcafee.identity.ui.fragments.IdentityBreachFragment;
import com.android.mcafee.identity.ui.fragments.IdentityBreachFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.IdentityFixSuccessFragment;
import com.android.mcafee.identity.ui.fragments.IdentityFixSuccessFragment_MembersInjector;
import com.android.mcafee.identity.ui.fragments.NotificationPermissionSetupScreen;
import com.android.mcafee.identity.ui.fragments.NotificationPermissionSetupScreen_MembersInjector;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWClean;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWClean_MembersInjector;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWTrouble;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWTrouble_MembersInjector;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet;
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment;
import com.android.mcafee.pscoreui.fragment.ProtectionScoreGainedBottomSheet;
import com.android.mcafee.pscoreui.fragment.ProtectionScoreGainedBottomSheet_MembersInjector;
import com.android.mcafee.pscoreui.psinfo.PSInfoFragment;
import com.android.mcafee.pscoreui.psinfo.PSInfoFragment_MembersInjector;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import dagger.internal.DaggerGenerated;

/**
 * Root component for the app-wide bindings. Each nested class below serves one screen type. It
 * keeps this component and, on inject, copies bindings from it into that screen's fields. Nothing
 * is cached per screen, so whether screens share an object depends only on the component's
 * providers and helper methods.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    /**
     * Module instances live as long as the component. The screen classes below read only provider
     * fields and helper methods, never these modules directly.
     */
    private final LoggerModule loggerModule;

    private final PDCManagerModule pdcManagerModule;

    /**
     * The nested classes are static, so the parent component is passed in explicitly rather than
     * reached as an enclosing instance. Every screen therefore reads the same providers.
     */
    private static final class NotificationPermissionSetupScreenSubcomponentImpl
            implements DWSFragmentModule_ContributeNotificationPermissionSetupScreen.NotificationPermissionSetupScreenSubcomponent {
        private final DaggerAppComponents component;

        /**
         * The screen argument matches the subcomponent's creation signature but is not stored.
         * Only the instance later handed to inject gets its fields set.
         */
        private NotificationPermissionSetupScreenSubcomponentImpl(DaggerAppComponents component, NotificationPermissionSetupScreen screen) {
            this.component = component;
        }

        @Override
        public void inject(NotificationPermissionSetupScreen screen) {
            this.injectMembers(screen);
        }

        /**
         * Returns the same object it was given, already populated, and inject ignores the return
         * value. Calling inject twice on one screen queries every provider again and overwrites
         * the fields.
         */
        private NotificationPermissionSetupScreen injectMembers(NotificationPermissionSetupScreen screen) {
            // The view-model factory is fetched from its provider on each injection. Whether two
            // screens get one factory or separate ones is decided by that provider's binding, not
            // by this class.
            NotificationPermissionSetupScreen_MembersInjector.injectViewModelFactory(screen, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            // Permission helpers come from getPermissionUtils, called once per injection, not from
            // a provider field.
            NotificationPermissionSetupScreen_MembersInjector.injectMPermissionUtils(screen, this.component.getPermissionUtils());
            return screen;
        }
    }

    private static final class DWSAccountSuccessFragmentSubcomponentImpl
            implements DWSFragmentModule_ContributeDWSAccountSuccessFragment.DWSAccountSuccessFragmentSubcomponent {
        private final DaggerAppComponents component;

        private DWSAccountSuccessFragmentSubcomponentImpl(DaggerAppComponents component, DWSAccountSuccessFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(DWSAccountSuccessFragment fragment) {
            this.injectMembers(fragment);
        }

        /**
         * Same factory and permission helpers as the notification setup screen, plus the app state
         * manager.
         */
        private DWSAccountSuccessFragment injectMembers(DWSAccountSuccessFragment fragment) {
            DWSAccountSuccessFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            DWSAccountSuccessFragment_MembersInjector.injectMPermissionUtils(fragment, this.component.getPermissionUtils());
            DWSAccountSuccessFragment_MembersInjector.injectMStateManager(fragment, (AppStateManager) this.component.appStateManagerProvider.get());
            return fragment;
        }
    }

    private static final class DWSInfoFragmentSubcomponentImpl
            implements DWSFragmentModule_ContributeDWSInfoFragment.DWSInfoFragmentSubcomponent {
        private final DaggerAppComponents component;

        private DWSInfoFragmentSubcomponentImpl(DaggerAppComponents component, DWSInfoFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(DWSInfoFragment fragment) {
            this.injectMembers(fragment);
        }

        private DWSInfoFragment injectMembers(DWSInfoFragment fragment) {
            DWSInfoFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            return fragment;
        }
    }

    private static final class DWSIntroductionFragmentSubcomponentImpl
            implements DWSFragmentModule_ContributeDWSIntroductionFragment.DWSIntroductionFragmentSubcomponent {
        private final DaggerAppComponents component;

        private DWSIntroductionFragmentSubcomponentImpl(DaggerAppComponents component, DWSIntroductionFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(DWSIntroductionFragment fragment) {
            this.injectMembers(fragment);
        }

        /**
         * Sets five fields, the most of any screen here. A field added to this fragment's injector
         * needs a matching line here, or it stays unset after inject.
         */
        private DWSIntroductionFragment injectMembers(DWSIntroductionFragment fragment) {
            DWSIntroductionFragment_MembersInjector.injectConfigMgr(fragment, (ConfigManager) this.component.configManagerProvider.get());
            DWSIntroductionFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            DWSIntroductionFragment_MembersInjector.injectMProductSettings(fragment, (ProductSettings) this.component.productSettingsProvider.get());
            DWSIntroductionFragment_MembersInjector.injectMAppStateManager(fragment, (AppStateManager) this.component.appStateManagerProvider.get());
            // createDarkWebBasicScan is called on every inject, so this value is produced at
            // injection time rather than read from a provider.
            DWSIntroductionFragment_MembersInjector.injectDwsBasicScan(fragment, this.component.createDarkWebBasicScan());
            return fragment;
        }
    }

    private static final class DWSDecisionFragmentSubcomponentImpl
            implements DWSFragmentModule_ContributeDWSDecisionFragment.DWSDecisionFragmentSubcomponent {
        private final DaggerAppComponents component;

        private DWSDecisionFragmentSubcomponentImpl(DaggerAppComponents component, DWSDecisionFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(DWSDecisionFragment fragment) {
            this.injectMembers(fragment);
        }

        private DWSDecisionFragment injectMembers(DWSDecisionFragment fragment) {
            DWSDecisionFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            return fragment;
        }
    }

    private static final class IdentityFixSuccessFragmentSubcomponentImpl
            implements DWSFragmentModule_ContributeIdentityFixSuccessFragment.IdentityFixSuccessFragmentSubcomponent {
        private final DaggerAppComponents component;

        private IdentityFixSuccessFragmentSubcomponentImpl(DaggerAppComponents component, IdentityFixSuccessFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(IdentityFixSuccessFragment fragment) {
            this.injectMembers(fragment);
        }

        private IdentityFixSuccessFragment injectMembers(IdentityFixSuccessFragment fragment) {
            IdentityFixSuccessFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            return fragment;
        }
    }

    /**
     * This screen has no injected fields, and neither do the other three whose inject body is
     * empty. Its constructor keeps no reference to the component.
     */
    private static final class ChangePasswordHelpFragmentSubcomponentImpl
            implements DWSFragmentModule_ContributeChangePasswordHelpFragment.ChangePasswordHelpFragmentSubcomponent {
        private ChangePasswordHelpFragmentSubcomponentImpl(DaggerAppComponents components, ChangePasswordHelpFragment fragment) {
        }

        /**
         * Leaves the fragment untouched. Anything it reads has to be set up by the fragment
         * itself.
         */
        @Override
        public void inject(ChangePasswordHelpFragment fragment) {
        }
    }

    private static final class DWSMoreHelpFragmentSubcomponentImpl
            implements DWSFragmentModule_ContributeDWSMoreHelpFragment.DWSMoreHelpFragmentSubcomponent {
        private DWSMoreHelpFragmentSubcomponentImpl(DaggerAppComponents components, DWSMoreHelpFragment fragment) {
        }

        @Override
        public void inject(DWSMoreHelpFragment fragment) {
        }
    }

    private static final class IdentityBreachDetailFragmentSubcomponentImpl
            implements DWSFragmentModule_ContributeIdentityBreachDetailFragment.IdentityBreachDetailFragmentSubcomponent {
        private IdentityBreachDetailFragmentSubcomponentImpl(DaggerAppComponents components, IdentityBreachDetailFragment fragment) {
        }

        @Override
        public void inject(IdentityBreachDetailFragment fragment) {
        }
    }

    private static final class IdentityBreachFragmentSubcomponentImpl
            implements DWSFragmentModule_ContributeIdentityBreachFragment.IdentityBreachFragmentSubcomponent {
        private final DaggerAppComponents component;

        private IdentityBreachFragmentSubcomponentImpl(DaggerAppComponents component, IdentityBreachFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(IdentityBreachFragment fragment) {
            this.injectMembers(fragment);
        }

        private IdentityBreachFragment injectMembers(IdentityBreachFragment fragment) {
            IdentityBreachFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            return fragment;
        }
    }

    /**
     * Registered through the personal-info-monitor contribution of the DWS module even though the
     * screen type is DWSMainFragment. Look this binding up by the module method's name, not the
     * screen's.
     */
    private static final class DWSMainFragmentSubcomponentImpl
            implements DWSFragmentModule_ContributePersonalInfoMonitorFragment.DWSMainFragmentSubcomponent {
        private final DaggerAppComponents component;

        private DWSMainFragmentSubcomponentImpl(DaggerAppComponents component, DWSMainFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(DWSMainFragment fragment) {
            this.injectMembers(fragment);
        }

        private DWSMainFragment injectMembers(DWSMainFragment fragment) {
            DWSMainFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            DWSMainFragment_MembersInjector.injectFeatureManager(fragment, (FeatureManager) this.component.featureManagerProvider.get());
            // A new CommonPhoneUtils is built on every injection. Two screens, or two inject calls
            // on one screen, never share an instance created here.
            DWSMainFragment_MembersInjector.injectCommonPhoneUtils(fragment, new CommonPhoneUtils());
            return fragment;
        }
    }

    private static final class OnBoardingDWTroubleSubcomponentImpl
            implements DWSFragmentModule_ContributeOnBoardingDWTrouble.OnBoardingDWTroubleSubcomponent {
        private final DaggerAppComponents component;

        private OnBoardingDWTroubleSubcomponentImpl(DaggerAppComponents component, OnBoardingDWTrouble trouble) {
            this.component = component;
        }

        @Override
        public void inject(OnBoardingDWTrouble trouble) {
            this.injectMembers(trouble);
        }

        private OnBoardingDWTrouble injectMembers(OnBoardingDWTrouble trouble) {
            OnBoardingDWTrouble_MembersInjector.injectViewModelFactory(trouble, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            return trouble;
        }
    }

    private static final class OnBoardingDWCleanSubcomponentImpl
            implements DWSFragmentModule_ContributeOnBoardingDWClean.OnBoardingDWCleanSubcomponent {
        private final DaggerAppComponents component;

        private OnBoardingDWCleanSubcomponentImpl(DaggerAppComponents component, OnBoardingDWClean clean) {
            this.component = component;
        }

        @Override
        public void inject(OnBoardingDWClean clean) {
            this.injectMembers(clean);
        }

        private OnBoardingDWClean injectMembers(OnBoardingDWClean clean) {
            OnBoardingDWClean_MembersInjector.injectViewModelFactory(clean, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            return clean;
        }
    }

    private static final class PSInfoFragmentSubcomponentImpl
            implements ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment.PSInfoFragmentSubcomponent {
        private final DaggerAppComponents component;

        private PSInfoFragmentSubcomponentImpl(DaggerAppComponents component, PSInfoFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(PSInfoFragment fragment) {
            this.injectMembers(fragment);
        }

        private PSInfoFragment injectMembers(PSInfoFragment fragment) {
            PSInfoFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            return fragment;
        }
    }

    private static final class ProtectionScoreGainedBottomSheetSubcomponentImpl
            implements ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet.ProtectionScoreGainedBottomSheetSubcomponent {
        private final DaggerAppComponents component;

        private ProtectionScoreGainedBottomSheetSubcomponentImpl(DaggerAppComponents component, ProtectionScoreGainedBottomSheet sheet) {
            this.component = component;
        }

        @Override
        public void inject(ProtectionScoreGainedBottomSheet sheet) {
            this.injectMembers(sheet);
        }

        private ProtectionScoreGainedBottomSheet injectMembers(ProtectionScoreGainedBottomSheet sheet) {
            // The app state manager is set before the factory here, the reverse of the other
            // screens. Each value comes from its own provider, so the order only decides which
            // provider is asked first.
            ProtectionScoreGainedBottomSheet_MembersInjector.injectMAppStateManager(sheet, (AppStateManager) this.component.appStateManagerProvider.get());
            ProtectionScoreGainedBottomSheet_MembersInjector.injectViewModelFactory(sheet, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            return sheet;
        }
    }

    /**
     * Registered through ActivationFragmentModule_Contribute, the one activation entry whose name
     * has no screen suffix.
     */
    private static final class SubscriptionIntroEx1SubcomponentImpl
            implements ActivationFragmentModule_Contribute.SubscriptionIntroEx1Subcomponent {
        private final DaggerAppComponents component;

        private SubscriptionIntroEx1SubcomponentImpl(DaggerAppComponents component, SubscriptionIntroEx1 ex) {
            this.component = component;
        }

        @Override
        public void inject(SubscriptionIntroEx1 ex) {
            this.injectMembers(ex);
        }

        private SubscriptionIntroEx1 injectMembers(SubscriptionIntroEx1 ex) {
            SubscriptionIntroEx1_MembersInjector.injectViewModelFactory(ex, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            SubscriptionIntroEx1_MembersInjector.injectMAppStateManager(ex, (AppStateManager) this.component.appStateManagerProvider.get());
            return ex;
        }
    }

    private static final class VerifyIspErrorFragmentSubcomponentImpl
            implements ActivationFragmentModule_ContributeVerifyIspErrorFragment.VerifyIspErrorFragmentSubcomponent {
        private final DaggerAppComponents component;

        private VerifyIspErrorFragmentSubcomponentImpl(DaggerAppComponents component, VerifyIspErrorFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(VerifyIspErrorFragment fragment) {
            this.injectMembers(fragment);
        }

        private VerifyIspErrorFragment injectMembers(VerifyIspErrorFragment fragment) {
            VerifyIspErrorFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            return fragment;
        }
    }

    private static final class CreateAccountPrimerSubcomponentImpl
            implements ActivationFragmentModule_ContributeCreateAccountPrimer.CreateAccountPrimerSubcomponent {
        private final DaggerAppComponents component;

        private CreateAccountPrimerSubcomponentImpl(DaggerAppComponents component, CreateAccountPrimer primer) {
            this.component = component;
        }

        @Override
        public void inject(CreateAccountPrimer primer) {
            this.injectMembers(primer);
        }

        private CreateAccountPrimer injectMembers(CreateAccountPrimer primer) {
            CreateAccountPrimer_MembersInjector.injectViewModelFactory(primer, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            CreateAccountPrimer_MembersInjector.injectAppStateManager(primer, (AppStateManager) this.component.appStateManagerProvider.get());
            return primer;
        }
    }

    private static final class VerifyIspSubscriptionFragmentSubcomponentImpl
            implements ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment.VerifyIspSubscriptionFragmentSubcomponent {
        private final DaggerAppComponents component;

        private VerifyIspSubscriptionFragmentSubcomponentImpl(DaggerAppComponents component, VerifyIspSubscriptionFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(VerifyIspSubscriptionFragment fragment) {
            this.injectMembers(fragment);
        }

        private VerifyIspSubscriptionFragment injectMembers(VerifyIspSubscriptionFragment fragment) {
            VerifyIspSubscriptionFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            // Like the main DWS screen, receives its own newly constructed phone utils on each
            // inject.
            VerifyIspSubscriptionFragment_MembersInjector.injectCommonPhoneUtils(fragment, new CommonPhoneUtils());
            return fragment;
        }
    }

    private static final class VerifyPhoneNumberBottomSheetSubcomponentImpl
            implements ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberBottomSheetSubcomponent {
        private final DaggerAppComponents component;

        private VerifyPhoneNumberBottomSheetSubcomponentImpl(DaggerAppComponents component, VerifyPhoneNumberBottomSheet sheet) {
            this.component = component;
        }

        @Override
        public void inject(VerifyPhoneNumberBottomSheet sheet) {
            this.injectMembers(sheet);
        }

        private VerifyPhoneNumberBottomSheet injectMembers(VerifyPhoneNumberBottomSheet sheet) {
            VerifyPhoneNumberBottomSheet_MembersInjector.injectViewModelFactory(sheet, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            VerifyPhoneNumberBottomSheet_MembersInjector.injectCommonPhoneUtils(sheet, new CommonPhoneUtils());
            // Both phone-number bottom sheets take user info from provideUserInfoProvider. They
            // see the same object only if that provider returns one.
            VerifyPhoneNumberBottomSheet_MembersInjector.injectUserInfoProvider(sheet, (UserInfoProvider) this.component.provideUserInfoProvider.get());
            return sheet;
        }
    }

    private static final class SendPhoneNumberBottomSheetSubcomponentImpl
            implements ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet.SendPhoneNumberBottomSheetSubcomponent {
        private final DaggerAppComponents component;

        private SendPhoneNumberBottomSheetSubcomponentImpl(DaggerAppComponents component, SendPhoneNumberBottomSheet sheet) {
            this.component = component;
        }

        @Override
        public void inject(SendPhoneNumberBottomSheet sheet) {
            this.injectMembers(sheet);
        }

        private SendPhoneNumberBottomSheet injectMembers(SendPhoneNumberBottomSheet sheet) {
            SendPhoneNumberBottomSheet_MembersInjector.injectViewModelFactory(sheet, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            SendPhoneNumberBottomSheet_MembersInjector.injectUserInfoProvider(sheet, (UserInfoProvider) this.component.provideUserInfoProvider.get());
            // The same three bindings as the verify sheet, in a different order. The phone utils
            // are again newly built per call.
            SendPhoneNumberBottomSheet_MembersInjector.injectCommonPhoneUtils(sheet, new CommonPhoneUtils());
            return sheet;
        }
    }

    private static final class PhoneNumberVerificationIntroFragmentSubcomponentImpl
            implements ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment.PhoneNumberVerificationIntroFragmentSubcomponent {
        private final DaggerAppComponents component;

        private PhoneNumberVerificationIntroFragmentSubcomponentImpl(DaggerAppComponents component, PhoneNumberVerificationIntroFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(PhoneNumberVerificationIntroFragment fragment) {
            this.injectMembers(fragment);
        }

        private PhoneNumberVerificationIntroFragment injectMembers(PhoneNumberVerificationIntroFragment fragment) {
            PhoneNumberVerificationIntroFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
            PhoneNumberVerificationIntroFragment_MembersInjector.injectMPermissionUtils(fragment, this.component.getPermissionUtils());
            return fragment;
        }
    }

    private static final class LicenseCheckFragmentSubcomponentImpl
            implements ActivationFragmentModule_ContributeLicenseCheckFragment.LicenseCheckFragmentSubcomponent {
        private final DaggerAppComponents appComponent;

        private LicenseCheckFragmentSubcomponentImpl(DaggerAppComponents appComponent, LicenseCheckFragment fragment) {
            this.appComponent = appComponent;
        }

        /**
         * Empty body: no field of the license-check screen is set during injection.
         */
        @Override
        public void inject(LicenseCheckFragment fragment) {
        }
    }

}
