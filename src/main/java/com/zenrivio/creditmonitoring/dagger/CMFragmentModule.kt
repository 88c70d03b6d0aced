/*
 * Registers fragments and bottom sheets with dagger.android so each can be injected through the
 * component that installs this module. Each @ContributesAndroidInjector method makes Dagger
 * generate a subcomponent and an AndroidInjector factory for the returned type, keyed by that
 * class in the map used by DispatchingAndroidInjector. At runtime a fragment asks for an injector,
 * which looks up its class in that map. A fragment type missing here fails with an
 * IllegalArgumentException when it tries to inject. The generated subcomponents list no modules or
 * scopes, so they see only their parent's bindings.
 */
package com.zenrivio.creditmonitoring.dagger

import com.zenrivio.creditmonitoring.ui.fragment.AccountFreezesFragment
import com.zenrivio.creditmonitoring.ui.fragment.ContactSupportBottomSheet
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertDetailFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertTypesBottomSheet
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertsMainFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditFreezeLearnMoreBottomSheet
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringFaqFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringInfoFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringLearnMoreBottomSheet
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpInfoFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSettingsFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportPagerItemFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportVerificationFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportViewPagerFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditScoreFactorFragment
import com.zenrivio.creditmonitoring.ui.fragment.CreditScoreOverviewFragment
import com.zenrivio.creditmonitoring.ui.fragment.FlowDecisionFragment
import com.zenrivio.creditmonitoring.ui.fragment.FreezeOnlinePhoneBottomSheet
import com.zenrivio.creditmonitoring.ui.fragment.FullSSNValidationFragment
import com.zenrivio.creditmonitoring.ui.fragment.IdentityCreditFreezeFaqFragment
import com.zenrivio.creditmonitoring.ui.fragment.KBAVerificationFragment
import com.zenrivio.creditmonitoring.ui.fragment.NewCreditAlertsFragment
import com.zenrivio.creditmonitoring.ui.fragment.OTPVerificationConfirmFragment
import com.zenrivio.creditmonitoring.ui.fragment.OneTimePasscodeBottomSheet
import com.zenrivio.creditmonitoring.ui.fragment.PublicRecordsDetailFragment
import com.zenrivio.creditmonitoring.ui.fragment.ReportAlertBottomSheet
import com.zenrivio.creditmonitoring.ui.fragment.ReportCreditBottomSheet
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountDetailFragment
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountsFragment
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryFaqFragment
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesDetailsFragment
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesListFragment
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPersonalInfoFragment
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPublicRecordsFragment
import com.zenrivio.creditmonitoring.ui.fragment.SearchViewBottomSheet
import com.zenrivio.creditmonitoring.ui.fragment.VerificationFailureFragment
import com.zenrivio.creditmonitoring.ui.fragment.VerificationSuccessFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The class is abstract because Dagger only reads the method signatures; no instance of this class
 * is ever created.
 */
@Module
abstract class CMFragmentModule {

    /**
     * Only the return type matters to Dagger, and the method name just has to be unique in this
     * class. Two methods returning the same fragment type would cause a duplicate map key error at
     * compile time.
     */
    @ContributesAndroidInjector
    abstract fun contributeCreditMonitoringInfoFragment(): CreditMonitoringInfoFragment

    @ContributesAndroidInjector
    abstract fun contributeCreditMonitoringSetUpInfoFragment(): CreditMonitoringSetUpInfoFragment

    @ContributesAndroidInjector
    abstract fun contributeCreditMonitoringSetUpFragment(): CreditMonitoringSetUpFragment

    @ContributesAndroidInjector
    abstract fun contributeKBAVerificationFragment(): KBAVerificationFragment

    @ContributesAndroidInjector
    abstract fun contributeCreditMonitoringSettingsFragment(): CreditMonitoringSettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeVerificationFailureFragment(): VerificationFailureFragment

    /**
     * The method name and the returned type differ here. Dagger binds AccountFreezesFragment, so
     * that is the class whose injection this line enables.
     */
    @ContributesAndroidInjector
    abstract fun contributeIdentityCreditFreezesFragment(): AccountFreezesFragment

    @ContributesAndroidInjector
    abstract fun contributeVerificationSuccessFragment(): VerificationSuccessFragment

    @ContributesAndroidInjector
    abstract fun contributePublicRecordsDetailFragment(): PublicRecordsDetailFragment

    /**
     * Each injection creates a new subcomponent instance. Several pager item fragments alive
     * together each get their own injection but share any scoped objects from the parent.
     */
    @ContributesAndroidInjector
    abstract fun contributeCreditReportPagerItemFragment(): CreditReportPagerItemFragment

    @ContributesAndroidInjector
    abstract fun contributeOTPVerificationConfirmFragment(): OTPVerificationConfirmFragment

    @ContributesAndroidInjector
    abstract fun contributeReportSummaryInquiriesDetailsFragment(): ReportSummaryInquiriesDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeCreditReportViewPagerFragment(): CreditReportViewPagerFragment

    @ContributesAndroidInjector
    abstract fun contributeCreditReportVerificationFragment(): CreditReportVerificationFragment

    @ContributesAndroidInjector
    abstract fun contributeReportSummaryInquiriesListFragment(): ReportSummaryInquiriesListFragment

    @ContributesAndroidInjector
    abstract fun contributeReportSummaryFaqFragment(): ReportSummaryFaqFragment

    @ContributesAndroidInjector
    abstract fun contributeIdentityCreditFreezeFaqFragment(): IdentityCreditFreezeFaqFragment

    @ContributesAndroidInjector
    abstract fun contributeCreditMonitoringFaqFragment(): CreditMonitoringFaqFragment

    @ContributesAndroidInjector
    abstract fun contributeReportSummaryPublicRecordsFragment(): ReportSummaryPublicRecordsFragment

    @ContributesAndroidInjector
    abstract fun contributeReportSummaryAccountsFragment(): ReportSummaryAccountsFragment

    @ContributesAndroidInjector
    abstract fun contributeReportSummaryAccountDetailFragment(): ReportSummaryAccountDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeReportSummaryPersonalInfoFragment(): ReportSummaryPersonalInfoFragment

    /**
     * Bottom sheets go through the same map as the other fragments, because dagger.android keys
     * injectors by class, not by how the fragment is shown.
     */
    @ContributesAndroidInjector
    abstract fun contributeCreditAlertTypesBottomSheet(): CreditAlertTypesBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeCreditMonitoringLearnMoreBottomSheet(): CreditMonitoringLearnMoreBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeCreditFreezeLearnMoreBottomSheet(): CreditFreezeLearnMoreBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeSearchViewBottomSheet(): SearchViewBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeOneTimePasscodeBottomSheet(): OneTimePasscodeBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeFreezeOnlinePhoneBottomSheet(): FreezeOnlinePhoneBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeCreditScoreOverviewFragment(): CreditScoreOverviewFragment

    /**
     * The injector is taken from the first HasAndroidInjector found among the fragment's parent
     * fragments, then its activity, then the application. This binding must therefore be reachable
     * from that one.
     */
    @ContributesAndroidInjector
    abstract fun contributeFullSSNValidationFragment(): FullSSNValidationFragment

    /**
     * The generated subcomponent is unscoped, so an unscoped binding injected into this fragment
     * is created anew on every injection.
     */
    @ContributesAndroidInjector
    abstract fun contributeFlowDecisionFragment(): FlowDecisionFragment

    @ContributesAndroidInjector
    abstract fun contributeCreditReportFragment(): CreditReportFragment

    @ContributesAndroidInjector
    abstract fun contributeCreditAlertDetailFragment(): CreditAlertDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeCreditAlertsMainFragment(): CreditAlertsMainFragment

    @ContributesAndroidInjector
    abstract fun contributeNewCreditAlertsFragment(): NewCreditAlertsFragment

    @ContributesAndroidInjector
    abstract fun contributeCreditScoreFactorFragment(): CreditScoreFactorFragment

    @ContributesAndroidInjector
    abstract fun contributeReportCreditBottomSheet(): ReportCreditBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeReportAlertBottomSheet(): ReportAlertBottomSheet

    /**
     * Adding a fragment means adding a method like this one. Removing a method while its fragment
     * still injects compiles without error and fails only at runtime.
     */
    @ContributesAndroidInjector
    abstract fun contributeContactSupportBottomSheet(): ContactSupportBottomSheet
}
