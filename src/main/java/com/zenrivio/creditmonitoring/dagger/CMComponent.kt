/*
 * Defines the CMScope subcomponent that injects the credit monitoring action classes, using
 * CMModule, BureauModule and ConfigProviderModule. Each inject overload fills the @Inject members
 * of one action type. Bindings marked @CMScope, such as BureauAPI, are shared by every action
 * injected through the same component instance.
 */
package com.zenrivio.creditmonitoring.dagger

import com.zenrivio.creditmonitoring.action.ActionConfirmOTPVerificationMethod
import com.zenrivio.creditmonitoring.action.ActionCreditAlertDetails
import com.zenrivio.creditmonitoring.action.ActionCreditAlertLists
import com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatus
import com.zenrivio.creditmonitoring.action.ActionCreditMonitoringStatusBackground
import com.zenrivio.creditmonitoring.action.ActionEnrollCreditLockType
import com.zenrivio.creditmonitoring.action.ActionEnrollCreditMonitorType
import com.zenrivio.creditmonitoring.action.ActionGetAuthStatus
import com.zenrivio.creditmonitoring.action.ActionGetCreditBureaus
import com.zenrivio.creditmonitoring.action.ActionGetCreditLockStatus
import com.zenrivio.creditmonitoring.action.ActionGetReport
import com.zenrivio.creditmonitoring.action.ActionResendOrVerifyOTP
import com.zenrivio.creditmonitoring.action.ActionSetupCreditMonitoring
import com.zenrivio.creditmonitoring.action.ActionUpdateCreditLockStatus
import com.zenrivio.creditmonitoring.action.ActionVerifyKBA
import com.zenrivio.creditmonitoring.provider.dagger.ConfigProviderModule

import dagger.Subcomponent

/**
 * Being a subcomponent, it is created from a parent component and can use that parent's bindings
 * alongside the three modules listed.
 */
@CMScope
@Subcomponent(modules=arrayOf(CMModule::class, BureauModule::class, ConfigProviderModule::class))
interface CMComponent {
    /**
     * Dagger generates member injection only for the declared parameter type. Each new action
     * class therefore needs its own overload here, and a subclass passed in gets only its parent
     * type's fields filled.
     */
    fun inject(actionGetReport: ActionGetReport)
    fun inject(actionCreditMonitoringOnBoardingBackground: ActionCreditMonitoringStatusBackground)
    fun inject(actionEnrollCreditMonitorType: ActionEnrollCreditMonitorType)
    fun inject(actionEnrollCreditLockType: ActionEnrollCreditLockType)
    fun inject(actionCreditAlertLists: ActionCreditAlertLists)
    fun inject(actionCreditAlertDetails: ActionCreditAlertDetails)
    fun inject(actionUpdateCreditLockStatus: ActionUpdateCreditLockStatus)
    fun inject(actionVerifyKBA: ActionVerifyKBA)
    fun inject(actionCreditMonitoringStatus: ActionCreditMonitoringStatus)
    fun inject(actionSetupCreditMonitoring: ActionSetupCreditMonitoring)
    fun inject(actionGetCreditLockStatus: ActionGetCreditLockStatus)
    fun inject(actionGetCreditBureaus: ActionGetCreditBureaus)
    fun inject(actionConfirmOTPVerificationMethod: ActionConfirmOTPVerificationMethod)
    fun inject(actionResendOrVerifyOTP: ActionResendOrVerifyOTP)
    fun inject(actionGetAuthStatus: ActionGetAuthStatus)
}
