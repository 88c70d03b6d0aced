/*
 * Registers each credit monitoring ViewModel in a Dagger multibinding map keyed by its class, so a
 * ViewModel factory elsewhere in the graph can look up and build a screen's ViewModel by class.
 * Every method is a Binds declaration: Dagger reads its signature and generates the map entry, and
 * it never calls the method. Each bound class must itself be injectable, for example through an
 * Inject constructor. Each key must appear only once, since Dagger rejects duplicate map keys when
 * it builds the graph.
 */
package com.zenrivio.creditmonitoring.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.ContactSupportBottomSheetViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringFaqViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringInfoViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringLearnMoreViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSetUpViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSettingsViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreFactorViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreOverviewViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.FlowDecisionViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.KBAVerificationViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.OTPVerificationConfirmViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.OneTimePasscodeBottomSheetViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.PublicRecordsDetailViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryAccountsViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryFaqViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryInquiriesListViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPersonalInfoViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPublicRecordsViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.SearchViewBottomSheetViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationFailureViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationSuccessViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CMViewModelModule {
    /**
     * The ViewModelKey class is the map key, and the parameter type is what Dagger builds for it,
     * so the two must name the same class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CreditMonitoringInfoViewModel::class)
    protected abstract fun creditMonitoringInfoViewModel(creditMonitoringInfoViewModel: CreditMonitoringInfoViewModel): ViewModel

    /**
     * Adding an entry for a class with no injectable constructor or other binding fails when the
     * graph is built.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CreditMonitoringFaqViewModel::class)
    protected abstract fun creditMonitoringFaqViewModel(creditMonitoringFaqViewModel: CreditMonitoringFaqViewModel): ViewModel

    /**
     * Unless the bound class carries a scope, Dagger creates a new instance each time this entry
     * is provided.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CreditMonitoringSetUpViewModel::class)
    protected abstract fun creditMonitoringSetUpViewModel(creditMonitoringSetUpViewModel: CreditMonitoringSetUpViewModel): ViewModel

    /**
     * Without this entry, a lookup for FlowDecisionViewModel finds nothing in the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FlowDecisionViewModel::class)
    protected abstract fun flowDecisionViewModel(flowDecisionViewModel: FlowDecisionViewModel): ViewModel

    /**
     * Bottom-sheet ViewModels share the same map as full-screen ones, and only the key tells them
     * apart.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OneTimePasscodeBottomSheetViewModel::class)
    protected abstract fun oneTimePasscodeBottomSheetViewModel(oneTimePasscodeBottomSheetViewModel: OneTimePasscodeBottomSheetViewModel): ViewModel

    /**
     * The method name is free; only the annotation key and the parameter type affect the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OTPVerificationConfirmViewModel::class)
    protected abstract fun otpVerificationConfirmViewModel(otpVerificationConfirmViewModel: OTPVerificationConfirmViewModel): ViewModel

    /**
     * The key and the parameter both name KBAVerificationViewModel, so a lookup by that class
     * yields that type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(KBAVerificationViewModel::class)
    protected abstract fun kbaVerificationViewModel(kbaVerificationViewModel: KBAVerificationViewModel): ViewModel

    /**
     * The ViewModel return type places this entry in the ViewModel-valued map rather than a
     * separate one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchViewBottomSheetViewModel::class)
    protected abstract fun searchViewBottomSheetViewModel(searchViewBottomSheetViewModel: SearchViewBottomSheetViewModel): ViewModel

    /**
     * Its constructor dependencies must be resolvable from the component that installs this
     * module.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VerificationSuccessViewModel::class)
    protected abstract fun verificationSuccessViewModel(verificationSuccessViewModel: VerificationSuccessViewModel): ViewModel

    /**
     * Declaration order has no effect on the map, so this entry is independent of the success
     * entry above.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VerificationFailureViewModel::class)
    protected abstract fun verificationFailureViewModel(verificationFailureViewModel: VerificationFailureViewModel): ViewModel

    /**
     * protected abstract is enough for Dagger, and callers reach the entry only through the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CreditMonitoringLearnMoreViewModel::class)
    protected abstract fun creditMonitoringLearnMoreViewModel(creditMonitoringLearnMoreViewModel: CreditMonitoringLearnMoreViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreditMonitoringSettingsViewModel::class)
    protected abstract fun creditMonitoringSettingsViewModel(creditMonitoringSettingsViewModel: CreditMonitoringSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreditScoreFactorViewModel::class)
    protected abstract fun creditScoreFactorViewModel(creditScoreFactorViewModel: CreditScoreFactorViewModel): ViewModel

    /**
     * The parameter name has no effect, because the bound type CreditAlertDetailViewModel decides
     * what is built.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CreditAlertDetailViewModel::class)
    protected abstract fun creditAlertDetailViewModel(dashboardViewModel: CreditAlertDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreditScoreOverviewViewModel::class)
    protected abstract fun creditScoreOverviewViewModel(creditScoreOverviewViewModel: CreditScoreOverviewViewModel): ViewModel

    /**
     * Despite the method name, the key and the bound type are both AccountFreezeViewModel, so
     * lookups use that class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AccountFreezeViewModel::class)
    protected abstract fun identityFreezeViewModel(accountFreezeViewModel: AccountFreezeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ContactSupportBottomSheetViewModel::class)
    protected abstract fun contactSupportBottomSheetViewModel(contactSupportBottomSheetViewModel: ContactSupportBottomSheetViewModel): ViewModel

    /**
     * This is one of five ReportSummary entries, and each needs its own distinct key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ReportSummaryAccountsViewModel::class)
    protected abstract fun reportSummaryAccountsViewModel(reportSummaryAccountsViewModel: ReportSummaryAccountsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReportSummaryInquiriesListViewModel::class)
    protected abstract fun reportSummaryInquiriesListViewModel(reportSummaryInquiriesListViewModel: ReportSummaryInquiriesListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReportSummaryPersonalInfoViewModel::class)
    protected abstract fun reportSummaryPersonalInfoViewModel(reportSummaryPersonalInfoViewModel: ReportSummaryPersonalInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReportSummaryPublicRecordsViewModel::class)
    protected abstract fun reportSummaryPublicRecordsViewModel(reportSummaryPublicRecordsViewModel: ReportSummaryPublicRecordsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReportSummaryFaqViewModel::class)
    protected abstract fun reportSummaryFaqViewModel(reportSummaryFaqViewModel: ReportSummaryFaqViewModel): ViewModel

    /**
     * PublicRecordsDetailViewModel has its own key, separate from
     * ReportSummaryPublicRecordsViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PublicRecordsDetailViewModel::class)
    protected abstract fun publicRecordsDetailViewModel(publicRecordsDetailViewModel: PublicRecordsDetailViewModel): ViewModel
}
