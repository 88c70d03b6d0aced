package com.android.mcafee.dagger;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_Contribute;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeCreateAccountPrimer;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeLicenseCheckFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSubscriptionIntro;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyIspErrorFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet;
import com.android.mcafee.activation.licensecheck.LicenseCheckFragment;
import com.android.mcafee.activation.licensecheck.LicenseVerifiedCelebrationBottomSheet;
import com.android.mcafee.activation.onboarding.b.CreateAccountPrimer;
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationIntroFragment;
import com.android.mcafee.activation.phonenumberverification.SendPhoneNumberBottomSheet;
import com.android.mcafee.activation.phonenumberverification.VerifyIspErrorFragment;
import com.android.mcafee.activation.phonenumberverification.VerifyIspSubscriptionFragment;
import com.android.mcafee.activation.phonenumberverification.VerifyPhoneNumberBottomSheet;
import com.android.mcafee.activation.subscription.SubscriptionIntro;
import com.android.mcafee.activation.subscription.SubscriptionIntroEx1;
import com.android.mcafee.activation.subscription.SubscriptionLearnMoreFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeAddEmailBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBasicUpgradeFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeChangePasswordHelpFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSAccountSuccessFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachCountProgressFragment;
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
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWVerificationFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePersonalInfoMonitorFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeSurveyFragment;
import com.android.mcafee.identity.survey.fragment.SurveyFragment;
import com.android.mcafee.identity.ui.fragments.AddEmailBottomSheet;
import com.android.mcafee.identity.ui.fragments.BasicUpgradeFragment;
import com.android.mcafee.identity.ui.fragments.ChangePasswordHelpFragment;
import com.android.mcafee.identity.ui.fragments.DWSAccountSuccessFragment;
import com.android.mcafee.identity.ui.fragments.DWSBreachCountScanProgressFragment;
import com.android.mcafee.identity.ui.fragments.DWSDecisionFragment;
import com.android.mcafee.identity.ui.fragments.DWSInfoFragment;
import com.android.mcafee.identity.ui.fragments.DWSIntroductionFragment;
import com.android.mcafee.identity.ui.fragments.DWSMainFragment;
import com.android.mcafee.identity.ui.fragments.DWSMoreHelpFragment;
import com.android.mcafee.identity.ui.fragments.IdentityBreachDetailFragment;
import com.android.mcafee.identity.ui.fragments.IdentityBreachFragment;
import com.android.mcafee.identity.ui.fragments.IdentityFixSuccessFragment;
import com.android.mcafee.identity.ui.fragments.NotificationPermissionSetupScreen;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWClean;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWTrouble;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWVerificationFragment;
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet;
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment;
import com.android.mcafee.pscoreui.fragment.ProtectionScoreGainedBottomSheet;
import com.android.mcafee.pscoreui.psinfo.PSInfoFragment;
import com.zenrivio.rootdetector.fw.SafetyNetManager;
import com.zenrivio.rootdetector.fw.storage.SafetyNetStorageManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for the app graph. Each nested factory below builds a per-screen subcomponent for
 * one fragment or bottom sheet. Every factory keeps a reference to this instance, so each screen
 * resolves its dependencies through this same root graph.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    /**
     * Held as a Provider, so code reading it gets the storage manager through get() each time
     * instead of a value fixed when the component was built.
     */
    private Provider<SafetyNetStorageManager> safetyNetStorageManagerProvider;

    /**
     * This is also a Provider, even though its name lacks the suffix the field above uses. Read it
     * with get(), not as the manager itself.
     */
    private Provider<SafetyNetManager> safetyNetManager;

    /**
     * Final, so the logger module set when this component is built stays the same for the
     * component's whole life.
     */
    private final LoggerModule loggerModule;

    /**
     * Builds the subcomponent for DWSBreachCountScanProgressFragment. The module entry is named
     * ContributeDWSBreachCountProgressFragment, without "Scan", so searching by the fragment name
     * alone will not find the binding.
     */
    private static final class DWSBreachCountProgressSubcomponentFactory implements DWSFragmentModule_ContributeDWSBreachCountProgressFragment.DWSBreachCountScanProgressFragmentSubcomponent.Factory {
        /**
         * The owning root component. It is handed to every subcomponent this factory creates, so
         * they all draw on the same parent bindings.
         */
        private final DaggerAppComponents component;

        /**
         * Each call returns a new subcomponent. Two instances of the same fragment share nothing
         * through it; only what the root component holds is common to both.
         */
        @Override
        public DWSFragmentModule_ContributeDWSBreachCountProgressFragment.DWSBreachCountScanProgressFragmentSubcomponent create(DWSBreachCountScanProgressFragment fragment) {
            // The fragment is bound into the new subcomponent as an instance, so it must not be
            // null. A null argument fails here with a NullPointerException rather than later,
            // during injection.
            Preconditions.checkNotNull(fragment);
            return new DWSBreachCountProgressSubcomponentImpl(component, fragment);
        }

        /**
         * Private, so only the enclosing component can create this factory. The class is static
         * and takes the component as an argument, so the only outer reference it holds is the one
         * passed in.
         */
        private DWSBreachCountProgressSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Same contract as the factory above, for AddEmailBottomSheet: one new subcomponent per call,
     * and the sheet must be non-null.
     */
    private static final class AddEmailBottomSheetSubcomponentFactory implements DWSFragmentModule_ContributeAddEmailBottomSheet.AddEmailBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeAddEmailBottomSheet.AddEmailBottomSheetSubcomponent create(AddEmailBottomSheet sheet) {
            // A null sheet throws NullPointerException here, before any subcomponent exists.
            Preconditions.checkNotNull(sheet);
            return new AddEmailBottomSheetSubcomponentImpl(component, sheet);
        }

        private AddEmailBottomSheetSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for BasicUpgradeFragment. Each create call builds a separate subcomponent tied to
     * the root component.
     */
    private static final class BasicUpgradeSubcomponentFactory implements DWSFragmentModule_ContributeBasicUpgradeFragment.BasicUpgradeFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeBasicUpgradeFragment.BasicUpgradeFragmentSubcomponent create(BasicUpgradeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BasicUpgradeFragmentSubcomponentImpl(component, fragment);
        }

        private BasicUpgradeSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for OnBoardingDWVerificationFragment. The fragment passed in becomes part of the
     * subcomponent it is injected from.
     */
    private static final class OnBoardingDWVerificationSubcomponentFactory implements DWSFragmentModule_ContributeOnBoardingDWVerificationFragment.OnBoardingDWVerificationFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeOnBoardingDWVerificationFragment.OnBoardingDWVerificationFragmentSubcomponent create(OnBoardingDWVerificationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnBoardingDWVerificationFragmentSubcomponentImpl(component, fragment);
        }

        private OnBoardingDWVerificationSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for SurveyFragment. The fragment lives in the identity survey package, but its
     * binding is declared in the DWS fragment module.
     */
    private static final class SurveySubcomponentFactory implements DWSFragmentModule_ContributeSurveyFragment.SurveyFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeSurveyFragment.SurveyFragmentSubcomponent create(SurveyFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SurveyFragmentSubcomponentImpl(component, fragment);
        }

        private SurveySubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for NotificationPermissionSetupScreen. Despite the "Screen" name, it is bound
     * through the same fragment module as the DWS fragments and follows the same non-null rule.
     */
    private static final class NotificationPermissionSetupSubcomponentFactory implements DWSFragmentModule_ContributeNotificationPermissionSetupScreen.NotificationPermissionSetupScreenSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeNotificationPermissionSetupScreen.NotificationPermissionSetupScreenSubcomponent create(NotificationPermissionSetupScreen screen) {
            Preconditions.checkNotNull(screen);
            return new NotificationPermissionSetupScreenSubcomponentImpl(component, screen);
        }

        private NotificationPermissionSetupSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for DWSAccountSuccessFragment. One subcomponent per fragment instance, backed by the
     * root component.
     */
    private static final class DWSAccountSuccessSubcomponentFactory implements DWSFragmentModule_ContributeDWSAccountSuccessFragment.DWSAccountSuccessFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeDWSAccountSuccessFragment.DWSAccountSuccessFragmentSubcomponent create(DWSAccountSuccessFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DWSAccountSuccessFragmentSubcomponentImpl(component, fragment);
        }

        private DWSAccountSuccessSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for DWSInfoFragment. It follows the same pattern as the other DWS factories:
     * non-null argument, new subcomponent per call.
     */
    private static final class DWSInfoSubcomponentFactory implements DWSFragmentModule_ContributeDWSInfoFragment.DWSInfoFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeDWSInfoFragment.DWSInfoFragmentSubcomponent create(DWSInfoFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DWSInfoFragmentSubcomponentImpl(component, fragment);
        }

        private DWSInfoSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for DWSIntroductionFragment. It holds only the root component; the fragment
     * reference belongs to the subcomponent it returns.
     */
    private static final class DWSIntroductionSubcomponentFactory implements DWSFragmentModule_ContributeDWSIntroductionFragment.DWSIntroductionFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeDWSIntroductionFragment.DWSIntroductionFragmentSubcomponent create(DWSIntroductionFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DWSIntroductionFragmentSubcomponentImpl(component, fragment);
        }

        private DWSIntroductionSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for DWSDecisionFragment. The factory keeps no per-call state, so one instance can
     * serve every injection of this fragment.
     */
    private static final class DWSDecisionSubcomponentFactory implements DWSFragmentModule_ContributeDWSDecisionFragment.DWSDecisionFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeDWSDecisionFragment.DWSDecisionFragmentSubcomponent create(DWSDecisionFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DWSDecisionFragmentSubcomponentImpl(component, fragment);
        }

        private DWSDecisionSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for IdentityFixSuccessFragment. A new subcomponent is created on every call.
     */
    private static final class IdentityFixSuccessSubcomponentFactory implements DWSFragmentModule_ContributeIdentityFixSuccessFragment.IdentityFixSuccessFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeIdentityFixSuccessFragment.IdentityFixSuccessFragmentSubcomponent create(IdentityFixSuccessFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new IdentityFixSuccessFragmentSubcomponentImpl(component, fragment);
        }

        private IdentityFixSuccessSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for ChangePasswordHelpFragment. The argument is checked before the subcomponent is
     * built.
     */
    private static final class ChangePasswordHelpSubcomponentFactory implements DWSFragmentModule_ContributeChangePasswordHelpFragment.ChangePasswordHelpFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeChangePasswordHelpFragment.ChangePasswordHelpFragmentSubcomponent create(ChangePasswordHelpFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ChangePasswordHelpFragmentSubcomponentImpl(component, fragment);
        }

        private ChangePasswordHelpSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for DWSMoreHelpFragment. It has the same shape as the other DWS help and info
     * factories.
     */
    private static final class DWSMoreHelpSubcomponentFactory implements DWSFragmentModule_ContributeDWSMoreHelpFragment.DWSMoreHelpFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeDWSMoreHelpFragment.DWSMoreHelpFragmentSubcomponent create(DWSMoreHelpFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DWSMoreHelpFragmentSubcomponentImpl(component, fragment);
        }

        private DWSMoreHelpSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for IdentityBreachDetailFragment. This is separate from the IdentityBreachFragment
     * factory below, so the detail screen and the list screen each get their own subcomponent.
     */
    private static final class IdentityBreachDetailSubcomponentFactory implements DWSFragmentModule_ContributeIdentityBreachDetailFragment.IdentityBreachDetailFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeIdentityBreachDetailFragment.IdentityBreachDetailFragmentSubcomponent create(IdentityBreachDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new IdentityBreachDetailFragmentSubcomponentImpl(component, fragment);
        }

        private IdentityBreachDetailSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for IdentityBreachFragment. It is not shared with the detail fragment's factory
     * above.
     */
    private static final class IdentityBreachSubcomponentFactory implements DWSFragmentModule_ContributeIdentityBreachFragment.IdentityBreachFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeIdentityBreachFragment.IdentityBreachFragmentSubcomponent create(IdentityBreachFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new IdentityBreachFragmentSubcomponentImpl(component, fragment);
        }

        private IdentityBreachSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for DWSMainFragment. The module entry is named
     * ContributePersonalInfoMonitorFragment, so the fragment type and the binding name differ.
     * Keep both in mind when renaming or searching either one.
     */
    private static final class DWSMainSubcomponentFactory implements DWSFragmentModule_ContributePersonalInfoMonitorFragment.DWSMainFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributePersonalInfoMonitorFragment.DWSMainFragmentSubcomponent create(DWSMainFragment fragment) {
            // The fragment is bound as an instance in the subcomponent, so a null argument throws
            // NullPointerException here.
            Preconditions.checkNotNull(fragment);
            return new DWSMainFragmentSubcomponentImpl(component, fragment);
        }

        private DWSMainSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for OnBoardingDWTrouble. The onboarding class name carries no Fragment suffix, and
     * the module entry matches it as written.
     */
    private static final class OnBoardingDWTroubleSubcomponentFactory implements DWSFragmentModule_ContributeOnBoardingDWTrouble.OnBoardingDWTroubleSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeOnBoardingDWTrouble.OnBoardingDWTroubleSubcomponent create(OnBoardingDWTrouble trouble) {
            Preconditions.checkNotNull(trouble);
            return new OnBoardingDWTroubleSubcomponentImpl(component, trouble);
        }

        private OnBoardingDWTroubleSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for OnBoardingDWClean. It mirrors the OnBoardingDWTrouble factory; each builds its
     * own subcomponent per call.
     */
    private static final class OnBoardingDWCleanSubcomponentFactory implements DWSFragmentModule_ContributeOnBoardingDWClean.OnBoardingDWCleanSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public DWSFragmentModule_ContributeOnBoardingDWClean.OnBoardingDWCleanSubcomponent create(OnBoardingDWClean clean) {
            Preconditions.checkNotNull(clean);
            return new OnBoardingDWCleanSubcomponentImpl(component, clean);
        }

        private OnBoardingDWCleanSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for PSInfoFragment. The binding is declared as ContributeProtectionScoreInfoFragment
     * in the protection score module, so the short type name and the module entry name differ.
     */
    private static final class PSInfoSubcomponentFactory implements ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment.PSInfoFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment.PSInfoFragmentSubcomponent create(PSInfoFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PSInfoFragmentSubcomponentImpl(component, fragment);
        }

        private PSInfoSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for ProtectionScoreGainedBottomSheet, from the same protection score module as
     * PSInfoFragment.
     */
    private static final class ProtectionScoreGainedBottomSheetSubcomponentFactory implements ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet.ProtectionScoreGainedBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet.ProtectionScoreGainedBottomSheetSubcomponent create(ProtectionScoreGainedBottomSheet sheet) {
            Preconditions.checkNotNull(sheet);
            return new ProtectionScoreGainedBottomSheetSubcomponentImpl(component, sheet);
        }

        private ProtectionScoreGainedBottomSheetSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for SubscriptionIntroEx1. Its module entry is named only
     * ActivationFragmentModule_Contribute, with no screen name, so search by the subcomponent type
     * SubscriptionIntroEx1Subcomponent to find it. It is distinct from the SubscriptionIntro
     * factory at the end of this class.
     */
    private static final class SubscriptionIntroEx1SubcomponentFactory implements ActivationFragmentModule_Contribute.SubscriptionIntroEx1Subcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ActivationFragmentModule_Contribute.SubscriptionIntroEx1Subcomponent create(SubscriptionIntroEx1 intro) {
            // A null intro throws NullPointerException before the subcomponent is created.
            Preconditions.checkNotNull(intro);
            return new SubscriptionIntroEx1SubcomponentImpl(component, intro);
        }

        private SubscriptionIntroEx1SubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for VerifyIspErrorFragment. It is separate from the VerifyIspSubscriptionFragment
     * factory, so each of the two screens gets its own subcomponent.
     */
    private static final class VerifyIspErrorSubcomponentFactory implements ActivationFragmentModule_ContributeVerifyIspErrorFragment.VerifyIspErrorFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ActivationFragmentModule_ContributeVerifyIspErrorFragment.VerifyIspErrorFragmentSubcomponent create(VerifyIspErrorFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new VerifyIspErrorFragmentSubcomponentImpl(component, fragment);
        }

        private VerifyIspErrorSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for CreateAccountPrimer, from the onboarding package named b. Like the others, it
     * requires a non-null argument.
     */
    private static final class CreateAccountPrimerSubcomponentFactory implements ActivationFragmentModule_ContributeCreateAccountPrimer.CreateAccountPrimerSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ActivationFragmentModule_ContributeCreateAccountPrimer.CreateAccountPrimerSubcomponent create(CreateAccountPrimer primer) {
            Preconditions.checkNotNull(primer);
            return new CreateAccountPrimerSubcomponentImpl(component, primer);
        }

        private CreateAccountPrimerSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for VerifyIspSubscriptionFragment. A new subcomponent is built on every call.
     */
    private static final class VerifyIspSubscriptionSubcomponentFactory implements ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment.VerifyIspSubscriptionFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment.VerifyIspSubscriptionFragmentSubcomponent create(VerifyIspSubscriptionFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new VerifyIspSubscriptionFragmentSubcomponentImpl(component, fragment);
        }

        private VerifyIspSubscriptionSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for VerifyPhoneNumberBottomSheet. It is separate from SendPhoneNumberBottomSheet
     * below, even though both belong to phone number verification.
     */
    private static final class VerifyPhoneNumberBottomSheetSubcomponentFactory implements ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberBottomSheetSubcomponent create(VerifyPhoneNumberBottomSheet sheet) {
            Preconditions.checkNotNull(sheet);
            return new VerifyPhoneNumberBottomSheetSubcomponentImpl(component, sheet);
        }

        private VerifyPhoneNumberBottomSheetSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for SendPhoneNumberBottomSheet. It holds only the root component reference.
     */
    private static final class SendPhoneNumberBottomSheetSubcomponentFactory implements ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet.SendPhoneNumberBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet.SendPhoneNumberBottomSheetSubcomponent create(SendPhoneNumberBottomSheet sheet) {
            Preconditions.checkNotNull(sheet);
            return new SendPhoneNumberBottomSheetSubcomponentImpl(component, sheet);
        }

        private SendPhoneNumberBottomSheetSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for PhoneNumberVerificationIntroFragment. The module entry calls it a Primer
     * fragment while the type calls it an Intro fragment; both names refer to this one binding.
     */
    private static final class PhoneNumberVerificationIntroSubcomponentFactory implements ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment.PhoneNumberVerificationIntroFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment.PhoneNumberVerificationIntroFragmentSubcomponent create(PhoneNumberVerificationIntroFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PhoneNumberVerificationIntroFragmentSubcomponentImpl(component, fragment);
        }

        private PhoneNumberVerificationIntroSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for LicenseCheckFragment. Each create call returns a new subcomponent tied to the
     * root component.
     */
    private static final class LicenseCheckSubcomponentFactory implements ActivationFragmentModule_ContributeLicenseCheckFragment.LicenseCheckFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ActivationFragmentModule_ContributeLicenseCheckFragment.LicenseCheckFragmentSubcomponent create(LicenseCheckFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LicenseCheckFragmentSubcomponentImpl(component, fragment);
        }

        private LicenseCheckSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for LicenseVerifiedCelebrationBottomSheet. It is separate from
     * LicenseCheckFragment's factory, so the sheet and the fragment never share a subcomponent.
     */
    private static final class LicenseVerifiedCelebrationSubcomponentFactory implements ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet.LicenseVerifiedCelebrationBottomSheetSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet.LicenseVerifiedCelebrationBottomSheetSubcomponent create(LicenseVerifiedCelebrationBottomSheet sheet) {
            Preconditions.checkNotNull(sheet);
            return new LicenseVerifiedCelebrationBottomSheetSubcomponentImpl(component, sheet);
        }

        private LicenseVerifiedCelebrationSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for SubscriptionLearnMoreFragment. The argument must be non-null.
     */
    private static final class SubscriptionLearnMoreSubcomponentFactory implements ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment.SubscriptionLearnMoreFragmentSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment.SubscriptionLearnMoreFragmentSubcomponent create(SubscriptionLearnMoreFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SubscriptionLearnMoreFragmentSubcomponentImpl(component, fragment);
        }

        private SubscriptionLearnMoreSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }

    /**
     * Factory for SubscriptionIntro. It is not the same binding as SubscriptionIntroEx1; each type
     * has its own factory and its own subcomponent.
     */
    private static final class SubscriptionIntroSubcomponentFactory implements ActivationFragmentModule_ContributeSubscriptionIntro.SubscriptionIntroSubcomponent.Factory {
        private final DaggerAppComponents component;

        @Override
        public ActivationFragmentModule_ContributeSubscriptionIntro.SubscriptionIntroSubcomponent create(SubscriptionIntro intro) {
            // A null intro throws NullPointerException here, so no subcomponent is ever built
            // without its bound instance.
            Preconditions.checkNotNull(intro);
            return new SubscriptionIntroSubcomponentImpl(component, intro);
        }

        private SubscriptionIntroSubcomponentFactory(DaggerAppComponents component) {
            this.component = component;
        }
    }
}
