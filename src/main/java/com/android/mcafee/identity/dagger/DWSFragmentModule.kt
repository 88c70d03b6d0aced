/*
 * Registers a dependency-injection entry point for each fragment, bottom sheet and dialog listed
 * below. For every abstract method, Dagger's @ContributesAndroidInjector generates a small child
 * subcomponent whose only job is to inject that one class. It binds that subcomponent's factory
 * into a map keyed by the class. When one of these screens is injected, dagger.android looks up
 * the screen's exact runtime class in that map, builds the subcomponent and fills the screen's
 * @Inject members from the enclosing graph. None of these methods is ever called; Dagger reads
 * their signatures at compile time.
 */
package com.android.mcafee.identity.dagger

import com.android.mcafee.identity.notificationsSettings.IdentityProtectionNotificationsSettings
import com.android.mcafee.identity.survey.fragment.SurveyFragment
import com.android.mcafee.identity.ui.fragments.AddEmailBottomSheet
import com.android.mcafee.identity.ui.fragments.AddIdentityBottomSheet
import com.android.mcafee.identity.ui.fragments.AddPhoneNumberFragment
import com.android.mcafee.identity.ui.fragments.AssetBreachFoundFragment
import com.android.mcafee.identity.ui.fragments.BasicUpgradeFragment
import com.android.mcafee.identity.ui.fragments.BreachHashPwdInfoBottomSheet
import com.android.mcafee.identity.ui.fragments.BreachesEmailsListBottomSheet
import com.android.mcafee.identity.ui.fragments.ChangePasswordHelpFragment
import com.android.mcafee.identity.ui.fragments.ConfirmPrimaryEmailDialogFragment
import com.android.mcafee.identity.ui.fragments.DWSAccountSuccessFragment
import com.android.mcafee.identity.ui.fragments.DWSAddPhoneNumberBottomSheet
import com.android.mcafee.identity.ui.fragments.DWSBreachCountScanProgressFragment
import com.android.mcafee.identity.ui.fragments.DWSBreachesScanProgressFragment
import com.android.mcafee.identity.ui.fragments.DWSCountryListSelectionBottomSheet
import com.android.mcafee.identity.ui.fragments.DWSDecisionFragment
import com.android.mcafee.identity.ui.fragments.DWSInfoFragment
import com.android.mcafee.identity.ui.fragments.DWSIntroductionFragment
import com.android.mcafee.identity.ui.fragments.DWSMainFragment
import com.android.mcafee.identity.ui.fragments.DWSMoreHelpFragment
import com.android.mcafee.identity.ui.fragments.IDPSPlusFragment
import com.android.mcafee.identity.ui.fragments.IdentityAddPhoneNumberSuccessBottomSheet
import com.android.mcafee.identity.ui.fragments.IdentityBreachDetailFragment
import com.android.mcafee.identity.ui.fragments.IdentityBreachFragment
import com.android.mcafee.identity.ui.fragments.IdentityBreachGroupDetailFragment
import com.android.mcafee.identity.ui.fragments.IdentityBreachLearnMoreBottomSheet
import com.android.mcafee.identity.ui.fragments.IdentityFixSuccessFragment
import com.android.mcafee.identity.ui.fragments.IdentityMoniterEmailsListFragment
import com.android.mcafee.identity.ui.fragments.IdentityPrivacyDisclosure
import com.android.mcafee.identity.ui.fragments.IdentityProtectionAddAssetFragment
import com.android.mcafee.identity.ui.fragments.IdentitySettingDetailsFragment
import com.android.mcafee.identity.ui.fragments.IdentitySettingsFragment
import com.android.mcafee.identity.ui.fragments.IdentityTextNotificationBottomSheet
import com.android.mcafee.identity.ui.fragments.ListOfPrimaryEmailBottomSheet
import com.android.mcafee.identity.ui.fragments.MarkAsAddressedDialogBottomSheet
import com.android.mcafee.identity.ui.fragments.NotificationPermissionSetupScreen
import com.android.mcafee.identity.ui.fragments.OnBoardingDWClean
import com.android.mcafee.identity.ui.fragments.OnBoardingDWTrouble
import com.android.mcafee.identity.ui.fragments.OnBoardingDWVerificationFragment
import com.android.mcafee.identity.ui.fragments.OnBoardingMonitoredEmailFragment
import com.android.mcafee.identity.ui.fragments.OtpVerificationBottomSheet
import com.android.mcafee.identity.ui.fragments.PhoneNumberVerificationBottomSheet
import com.android.mcafee.identity.ui.fragments.RemoveAssetBottomSheet
import com.android.mcafee.identity.ui.fragments.RemoveItemBottomSheet
import com.android.mcafee.identity.ui.fragments.ResolvedBreachDetailsBottomSheet
import com.android.mcafee.identity.ui.fragments.StrongPasswordTipsBottomSheet
import com.android.mcafee.identity.ui.fragments.UpdatePrimaryEmailBottomSheet

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The module only takes effect once a component includes it together with dagger.android's
 * injection support. A screen whose class is missing from this list fails when it is injected,
 * because no injector factory is bound for that class.
 */
@Module
abstract class DWSFragmentModule {
    /**
     * The annotation lists no modules and no scope, so the generated subcomponent adds no bindings
     * of its own. DWSInfoFragment can receive only types that the enclosing component already
     * provides, and the same holds for every entry below.
     */
    @ContributesAndroidInjector
    abstract fun contributeDWSInfoFragment(): DWSInfoFragment

    @ContributesAndroidInjector
    abstract fun contributeDWSDecisionFragment(): DWSDecisionFragment

    /**
     * The map key comes from the return type, not the method name, so this entry serves
     * DWSMainFragment whatever the method is called. Renaming the method changes nothing, but
     * changing the return type moves the binding to another class.
     */
    @ContributesAndroidInjector
    abstract fun contributePersonalInfoMonitorFragment(): DWSMainFragment

    @ContributesAndroidInjector
    abstract fun contributeIdentityBreachDetailFragment(): IdentityBreachDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeIdentityFixSuccessFragment(): IdentityFixSuccessFragment

    @ContributesAndroidInjector
    abstract fun contributeIdentityMoniterEmailsListFragment(): IdentityMoniterEmailsListFragment

    /**
     * As with the entry above, only the return type counts: this registers
     * IdentityProtectionAddAssetFragment, and no other class.
     */
    @ContributesAndroidInjector
    abstract fun contributeIdentityProtectionFragment(): IdentityProtectionAddAssetFragment

    /**
     * IdentityProtectionNotificationsSettings comes from a different package from the other
     * screens, yet it is registered in the same way. Its injector therefore draws on the same
     * parent graph.
     */
    @ContributesAndroidInjector
    abstract fun contributeIdentityNotificationsSettings(): IdentityProtectionNotificationsSettings

    @ContributesAndroidInjector
    internal abstract fun contributeIdentitySettingsFragment(): IdentitySettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeIdentityBreachFragment(): IdentityBreachFragment

    @ContributesAndroidInjector
    abstract fun contributeIdentityBreachGroupDetailFragment(): IdentityBreachGroupDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeIdentityPrivacyDisclosure(): IdentityPrivacyDisclosure

    @ContributesAndroidInjector
    abstract fun contributeIdentitySettingDetailsFragment(): IdentitySettingDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeBasicUpgradeFragment(): BasicUpgradeFragment

    /**
     * Each screen class may be contributed only once across all modules of the same component. A
     * second method returning AddEmailBottomSheet, here or elsewhere, would be a duplicate map
     * key, and Dagger rejects the build.
     */
    @ContributesAndroidInjector
    abstract fun contributeAddEmailBottomSheet(): AddEmailBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeBreachesEmailsListBottomSheet(): BreachesEmailsListBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeIDPSPlusFragment(): IDPSPlusFragment

    /**
     * The lookup matches the exact class of the instance being injected, not its supertypes. So
     * DWSBreachesScanProgressFragment here and DWSBreachCountScanProgressFragment further down
     * each need their own entry, even if one extends the other.
     */
    @ContributesAndroidInjector
    abstract fun contributeDWSBreachesScanProgressFragment(): DWSBreachesScanProgressFragment

    @ContributesAndroidInjector
    abstract fun contributeDWSCountryListSelectionBottomSheet(): DWSCountryListSelectionBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeOnBoardingDWVerificationFragment(): OnBoardingDWVerificationFragment

    @ContributesAndroidInjector
    abstract fun contributeOnBoardingMonitoredEmailFragment(): OnBoardingMonitoredEmailFragment

    @ContributesAndroidInjector
    abstract fun contributeOnBoardingDWClean(): OnBoardingDWClean

    @ContributesAndroidInjector
    abstract fun contributeOnBoardingDWTrouble(): OnBoardingDWTrouble

    @ContributesAndroidInjector
    abstract fun contributeDWSAddPhoneNumberBottomSheet(): DWSAddPhoneNumberBottomSheet

    @ContributesAndroidInjector
    abstract fun contributePhoneNumberVerificationBottomSheet(): PhoneNumberVerificationBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeMarkAsAddressedDialogBottomSheet(): MarkAsAddressedDialogBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeIdentityBreachLearnMoreBottomSheet(): IdentityBreachLearnMoreBottomSheet

    /**
     * This entry returns DWSBreachCountScanProgressFragment. It is distinct from the
     * DWSBreachesScanProgressFragment entry above, even though the method name differs from the
     * class name.
     */
    @ContributesAndroidInjector
    abstract fun contributeDWSBreachCountProgressFragment(): DWSBreachCountScanProgressFragment

    /**
     * This registers AssetBreachFoundFragment. The "Identity" in the method name plays no part in
     * the binding.
     */
    @ContributesAndroidInjector
    abstract fun contributeIdentityAssetBreachFoundFragment(): AssetBreachFoundFragment

    @ContributesAndroidInjector
    abstract fun contributeDWSIntroductionFragment(): DWSIntroductionFragment

    @ContributesAndroidInjector
    abstract fun contributeOtpVerificationBottomSheet(): OtpVerificationBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeAddIdentityBottomSheet(): AddIdentityBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeRemoveItemBottomSheet(): RemoveItemBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeRemoveAssetBottomSheet(): RemoveAssetBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeResolvedBreachDetailsBottomSheet(): ResolvedBreachDetailsBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeSurveyFragment(): SurveyFragment

    @ContributesAndroidInjector
    abstract fun contributeStrongPasswordTipsBottomSheet(): StrongPasswordTipsBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeDWSAccountSuccessFragment(): DWSAccountSuccessFragment

    /**
     * This entry returns AddPhoneNumberFragment. It is separate from DWSAddPhoneNumberBottomSheet
     * above, since each class is keyed on its own.
     */
    @ContributesAndroidInjector
    abstract fun contributeIdentityAddPhoneNumberFragment(): AddPhoneNumberFragment

    @ContributesAndroidInjector
    abstract fun contributeIdentityTextNotificationBottomSheet(): IdentityTextNotificationBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeIdentityAddPhoneNumberSuccessBottomSheet(): IdentityAddPhoneNumberSuccessBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeNotificationPermissionSetupScreen(): NotificationPermissionSetupScreen

    @ContributesAndroidInjector
    abstract fun contributeBreachHashPwdInfoBottomSheet(): BreachHashPwdInfoBottomSheet

    /**
     * Being a dialog does not change the registration. ConfirmPrimaryEmailDialogFragment gets its
     * injector through the same class-keyed map as the plain fragments and bottom sheets.
     */
    @ContributesAndroidInjector
    abstract fun contributeConfirmPrimaryEmailDialogFragment(): ConfirmPrimaryEmailDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeListOfPrimaryEmailBottomSheet(): ListOfPrimaryEmailBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeUpdatePrimaryEmailBottomSheet(): UpdatePrimaryEmailBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeDWSMoreHelpFragment(): DWSMoreHelpFragment

    /**
     * A new screen is added in the same form: one annotated abstract method with no parameters,
     * returning the concrete screen class.
     */
    @ContributesAndroidInjector
    abstract fun contributeChangePasswordHelpFragment(): ChangePasswordHelpFragment
}
