/*
 * Fills Dagger's map from ViewModel classes to ViewModel instances with the identity-area view
 * models. Each @Binds @IntoMap method adds one entry. The entry's key is the class given to
 * @ViewModelKey, and its value is the binding of the parameter's type, upcast to ViewModel. A
 * consumer that injects this map can look up a requested class and get its view model. A class
 * absent from the map cannot be obtained that way. Every parameter type needs a binding of its
 * own, such as an @Inject constructor, or the build fails.
 */
package com.android.mcafee.identity.dagger

import androidx.lifecycle.ViewModel

import com.android.mcafee.dagger.ViewModelKey
import com.android.mcafee.identity.notificationsSettings.IdentityNotificationsViewModel
import com.android.mcafee.identity.survey.SurveyViewModel
import com.android.mcafee.identity.ui.viewmodel.AddEmailBottomSheetViewModel
import com.android.mcafee.identity.ui.viewmodel.AssetBreachFoundViewModel
import com.android.mcafee.identity.ui.viewmodel.BasicUpgradeViewModel
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel
import com.android.mcafee.identity.ui.viewmodel.CreditFreezeLearnMoreBSViewModel
import com.android.mcafee.identity.ui.viewmodel.DWSAccountSuccessViewModel
import com.android.mcafee.identity.ui.viewmodel.DWSBreachCountScanProgressViewModel
import com.android.mcafee.identity.ui.viewmodel.DWSInfoViewModel
import com.android.mcafee.identity.ui.viewmodel.DWSIntroductionViewModel
import com.android.mcafee.identity.ui.viewmodel.DWSPhoneNumberViewModel
import com.android.mcafee.identity.ui.viewmodel.IDPSPlusViewModel
import com.android.mcafee.identity.ui.viewmodel.IdentityBreachGroupDetailViewModel
import com.android.mcafee.identity.ui.viewmodel.IdentityErrorSupportViewModel
import com.android.mcafee.identity.ui.viewmodel.IdentityMoniterEmailsListViewModel
import com.android.mcafee.identity.ui.viewmodel.IdentityPrivacyDisclosureViewModel
import com.android.mcafee.identity.ui.viewmodel.IdentityProtectionViewModel
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingDetailsViewModel
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingsViewModel
import com.android.mcafee.identity.ui.viewmodel.IdentityViewModel
import com.android.mcafee.identity.ui.viewmodel.NotificationPermissionSetupViewModel
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWCleanViewModel
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWScanProgressViewModel
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel
import com.android.mcafee.identity.ui.viewmodel.OnBoardingMonitoredEmailViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class DWSViewModelModule {

    /**
     * Here the key and the parameter type are both AddEmailBottomSheetViewModel. The parameter
     * name has no effect on the binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AddEmailBottomSheetViewModel::class)
    protected abstract fun addEmailBottomSheetViewModel(addEmailBottomSheetViewModel: AddEmailBottomSheetViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BasicUpgradeViewModel::class)
    protected abstract fun basicUpgradeViewModel(basicUpgradeViewModel: BasicUpgradeViewModel): ViewModel

    /**
     * The parameter is named dashboardViewModel, but Dagger binds by type. This entry therefore
     * maps BreachDetailViewModel to an instance of BreachDetailViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BreachDetailViewModel::class)
    protected abstract fun breachDetailViewModel(dashboardViewModel: BreachDetailViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(DWSAccountSuccessViewModel::class)
    protected abstract fun dwsAccountSuccessViewModel(dwsAccountSuccessViewModel: DWSAccountSuccessViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DWSBreachCountScanProgressViewModel::class)
    protected abstract fun dwsBreachCountProgressViewModel(dwsBreachCountScanProgressViewModel: DWSBreachCountScanProgressViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DWSInfoViewModel::class)
    protected abstract fun dwsInfoViewModel(dwsInfoViewModel: DWSInfoViewModel): ViewModel

    /**
     * The "on" prefix in the method name means nothing to Dagger. Only the key and the parameter
     * type define the entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DWSIntroductionViewModel::class)
    protected abstract fun onDWSIntroductionViewModel(dWSIntroductionViewModel: DWSIntroductionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DWSPhoneNumberViewModel::class)
    protected abstract fun dwsPhoneNumberViewModel(dwsPhoneNumberViewModel: DWSPhoneNumberViewModel): ViewModel

    /**
     * SurveyViewModel comes from the survey package rather than ui.viewmodel, but it goes into the
     * same map and is looked up the same way.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SurveyViewModel::class)
    protected abstract fun dwsSurveyViewModel(surveyViewModel: SurveyViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IdentityMoniterEmailsListViewModel::class)
    protected abstract fun identityBreachesEmailsListViewModel(identityMoniterEmailsListViewModel: IdentityMoniterEmailsListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AssetBreachFoundViewModel::class)
    protected abstract fun identityAssetBreachFoundViewModel(identityAssetBreachFoundViewModel: AssetBreachFoundViewModel): ViewModel

    /**
     * The parameter name mentions privacy disclosure, but its type is IdentityProtectionViewModel.
     * This entry and the next one are two separate keys.
     */
    @Binds
    @IntoMap
    @ViewModelKey(IdentityProtectionViewModel::class)
    protected abstract fun identityProtectionViewModelViewModel(identityPrivacyDisclosureViewModel: IdentityProtectionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IdentityPrivacyDisclosureViewModel::class)
    protected abstract fun identityPrivacyDisclosureViewModel(identityPrivacyDisclosureViewModel: IdentityPrivacyDisclosureViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IdentityErrorSupportViewModel::class)
    protected abstract fun identityErrorSupportViewModel(identityErrorSupportViewModel: IdentityErrorSupportViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IdentitySettingsViewModel::class)
    protected abstract fun identitySettingsViewModel(identitySettingsViewModel: IdentitySettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IdentitySettingDetailsViewModel::class)
    protected abstract fun identitySettingDetailsViewModel(identitySettingDetailsViewModel: IdentitySettingDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IdentityNotificationsViewModel::class)
    protected abstract fun idProtectionNotificationsViewModel(identityNotificationsViewModel: IdentityNotificationsViewModel): ViewModel

    /**
     * The method name starts with a capital, like the class name. Kotlin accepts this, and Dagger
     * uses only the annotations and types.
     */
    @Binds
    @IntoMap
    @ViewModelKey(IdentityBreachGroupDetailViewModel::class)
    protected abstract fun IdentityBreachGroupDetailViewModel(identityBreachGroupDetailViewModel: IdentityBreachGroupDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IDPSPlusViewModel::class)
    protected abstract fun idpsPlusViewModel(idpsPlusViewModel: IDPSPlusViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnBoardingDWVerificationViewModel::class)
    protected abstract fun onBoardingDWVerificationViewModel(onBoardingDWVerificationViewModel: OnBoardingDWVerificationViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(OnBoardingMonitoredEmailViewModel::class)
    protected abstract fun onBoardingMonitoredEmailViewModel(onBoardingMonitoredEmailViewModel: OnBoardingMonitoredEmailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnBoardingDWCleanViewModel::class)
    protected abstract fun onBoardingDWCleanViewModel(onBoardingDWCleanViewModel: OnBoardingDWCleanViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnBoardingDWScanProgressViewModel::class)
    protected abstract fun onBoardingDWScanProgressViewModel(onBoardingDWScanProgressViewModel: OnBoardingDWScanProgressViewModel): ViewModel

    /**
     * Dagger can supply these entries as plain values or as Providers. Through a Provider, an
     * unscoped view model is created afresh on each get.
     */
    @Binds
    @IntoMap
    @ViewModelKey(IdentityViewModel::class)
    protected abstract fun identityViewModel(identityViewModel: IdentityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationPermissionSetupViewModel::class)
    protected abstract fun notificationPermissionSetupViewModel(notificationPermissionSetupViewModel: NotificationPermissionSetupViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreditFreezeLearnMoreBSViewModel::class)
    protected abstract fun creditFreezeLearnMoreBSViewModel(creditFreezeLearnMoreBSViewModel: CreditFreezeLearnMoreBSViewModel): ViewModel

}
