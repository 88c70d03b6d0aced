/*
 * Registers each activation fragment and bottom sheet with dagger.android so it can have its
 * dependencies injected. Each abstract method marked ContributesAndroidInjector makes Dagger
 * generate a subcomponent and an injector factory for the method's return type. The component that
 * installs this module collects those factories. App code never calls these methods: Dagger reads
 * only their return types, so there is no call order and no shared state.
 */
package com.android.mcafee.activation.dagger

import com.android.mcafee.activation.licensecheck.LicenseCheckFragment
import com.android.mcafee.activation.licensecheck.LicenseVerifiedCelebrationBottomSheet
import com.android.mcafee.activation.onboarding.a.WelcomeFragment
import com.android.mcafee.activation.onboarding.b.CreateAccountPrimer
import com.android.mcafee.activation.onboarding.b.EulaCSPServicesErrorSupportFragment
import com.android.mcafee.activation.onboarding.b.OnBoardingFlowFragment
import com.android.mcafee.activation.onboarding.b.OnBoardingWelcomeFragment
import com.android.mcafee.activation.onboarding.b.QuickTourLearnMoreBottomSheet
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationIntroFragment
import com.android.mcafee.activation.phonenumberverification.SendPhoneNumberBottomSheet
import com.android.mcafee.activation.phonenumberverification.VerifyIspErrorFragment
import com.android.mcafee.activation.phonenumberverification.VerifyIspSubscriptionFragment
import com.android.mcafee.activation.phonenumberverification.VerifyPhoneNumberBottomSheet
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpFragment
import com.android.mcafee.activation.registration.OnBoardingCreateAccount
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0
import com.android.mcafee.activation.subscription.SubscriptionIntro
import com.android.mcafee.activation.subscription.SubscriptionIntroEx1
import com.android.mcafee.activation.subscription.SubscriptionLearnMoreFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Abstract because Dagger never instantiates the module. A fragment type left off this list has no
 * injector factory, and dagger.android throws when that fragment asks to be injected.
 */
@Module
abstract class ActivationFragmentModule {

    /**
     * No modules are listed on the annotation, so each generated subcomponent adds no bindings of
     * its own. The fragment gets only what is visible from the component that installs this
     * module.
     */
    @ContributesAndroidInjector
    abstract fun contributeOnBoardingCreateAccountAuth0(): OnBoardingCreateAccountAuth0

    @ContributesAndroidInjector
    abstract fun contributeOnBoardingWelcomeFragment(): OnBoardingWelcomeFragment

    @ContributesAndroidInjector
    abstract fun contributeOnBoardingFlowFragment(): OnBoardingFlowFragment

    @ContributesAndroidInjector
    abstract fun contributeSubscriptionIntro(): SubscriptionIntro

    /**
     * Dagger keys the binding on the return type, so the name contribute has no effect. Declaring
     * SubscriptionIntroEx1 in a second method would be a duplicate binding and fail the build.
     */
    @ContributesAndroidInjector
    abstract fun contribute(): SubscriptionIntroEx1

    @ContributesAndroidInjector
    abstract fun contributeSubscriptionLearnMoreFragment(): SubscriptionLearnMoreFragment

    @ContributesAndroidInjector
    abstract fun contributeWelcomeFragment(): WelcomeFragment

    @ContributesAndroidInjector
    abstract fun contributeVerifyIspSubscriptionFragment(): VerifyIspSubscriptionFragment

    @ContributesAndroidInjector
    abstract fun contributeEulaCSPServicesErrorSupportFragment(): EulaCSPServicesErrorSupportFragment

    @ContributesAndroidInjector
    abstract fun contributeVerifyIspErrorFragment(): VerifyIspErrorFragment

    /**
     * The bound type is PhoneNumberVerificationIntroFragment, taken from the return type, not from
     * the method name.
     */
    @ContributesAndroidInjector
    abstract fun contributePhoneNumberVerificationPrimerFragment(): PhoneNumberVerificationIntroFragment

    @ContributesAndroidInjector
    abstract fun contributeSendPhoneNumberBottomSheet(): SendPhoneNumberBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeVerifyPhoneNumberBottomSheet(): VerifyPhoneNumberBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeLicenseCheckFragment(): LicenseCheckFragment

    @ContributesAndroidInjector
    abstract fun contributeLicenseVerifiedCelebrationBottomSheet(): LicenseVerifiedCelebrationBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeQuickTourLearnMoreBottomSheet(): QuickTourLearnMoreBottomSheet

    @ContributesAndroidInjector
    abstract fun contributePostRegistrationSetUpFragment(): PostRegistrationSetUpFragment

    @ContributesAndroidInjector
    abstract fun contributeCreateAccountPrimer(): CreateAccountPrimer

    @ContributesAndroidInjector
    abstract fun contributeOnBoardingCreateAccount(): OnBoardingCreateAccount
}
