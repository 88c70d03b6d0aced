/*
 * Declares the Dagger subcomponent through which each listed action class receives its
 * dependencies from EinsteinModule. Because it carries @DWSScope, every module binding marked with
 * that scope is created once per subcomponent instance, so actions injected from one instance
 * share the repository, coroutine scope and API objects.
 */
package com.zenrivio.dws.dagger

import com.zenrivio.dws.action.ActionAccountBreachCount
import com.zenrivio.dws.action.ActionAccountBreaches
import com.zenrivio.dws.action.ActionAddAsset
import com.zenrivio.dws.action.ActionDeleteAsset
import com.zenrivio.dws.action.ActionGetAsset
import com.zenrivio.dws.action.ActionGetAssetBackground
import com.zenrivio.dws.action.ActionGetAssetLimit
import com.zenrivio.dws.action.ActionGetBreachCount
import com.zenrivio.dws.action.ActionGetBreachDetails
import com.zenrivio.dws.action.ActionGetPrivateBreachDetails
import com.zenrivio.dws.action.ActionRemediation
import com.zenrivio.dws.action.ActionRequestOTPForAsset
import com.zenrivio.dws.action.ActionRequestOTPForBreach
import com.zenrivio.dws.action.ActionResendOTP
import com.zenrivio.dws.action.ActionUpdateAsset

import dagger.Subcomponent

/**
 * Bindings the module uses but does not provide, such as Application, AppStateManager,
 * ConfigManager and the token interceptor and authenticator, must come from the parent graph.
 */
@DWSScope
@Subcomponent(modules = [EinsteinModule::class])
interface DWSComponent {

    fun inject(mActionGetAsset: ActionGetAsset)
    fun inject(mActionAddAsset: ActionAddAsset)
    fun inject(mActionDeleteAsset: ActionDeleteAsset)
    fun inject(mActionUpdateAsset: ActionUpdateAsset)
    fun inject(mActionGetAssetLimit: ActionGetAssetLimit)
    fun inject(mActionGetBreachCount: ActionGetBreachCount)
    fun inject(mActionAccountBreaches: ActionAccountBreaches)
    fun inject(mActionGetBreachDetails: ActionGetBreachDetails)
    fun inject(mActionRemediation: ActionRemediation)
    fun inject(mActionAccountBreachCount: ActionAccountBreachCount)
    fun inject(mActionGetPrivateBreachDetails: ActionGetPrivateBreachDetails)
    fun inject(mActionRequestOTPForAsset: ActionRequestOTPForAsset)
    fun inject(mActionResendOTP: ActionResendOTP)
    fun inject(mActionRequestOTPForBreach: ActionRequestOTPForBreach)
    fun inject(mActionGetAssetBackground: ActionGetAssetBackground)
}
