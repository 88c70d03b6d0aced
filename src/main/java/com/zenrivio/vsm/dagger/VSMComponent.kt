/*
 * Declares a Dagger subcomponent that only does members injection into the VSM action classes.
 * Each inject overload fills the @Inject fields of the object passed in, using bindings from
 * ModuleStateManagerModule plus those of the parent component it is created from. Callers reach it
 * through VSMComponentProvider: an action gets the component from its provider and calls the
 * matching inject before it reads any injected field.
 */
package com.zenrivio.vsm.dagger

import com.zenrivio.vsm.actions.ActionInitializeVSM
import com.zenrivio.vsm.actions.ActionQueryVSMScanState
import com.zenrivio.vsm.actions.ActionVSMCancelScan
import com.zenrivio.vsm.actions.ActionVSMCancelUpdate
import com.zenrivio.vsm.actions.ActionVSMCheckThreatsVanished
import com.zenrivio.vsm.actions.ActionVSMCleanUpDanglingThreats
import com.zenrivio.vsm.actions.ActionVSMConfiguration
import com.zenrivio.vsm.actions.ActionVSMDeleteFileThreats
import com.zenrivio.vsm.actions.ActionVSMDeleteThreat
import com.zenrivio.vsm.actions.ActionVSMGetThreats
import com.zenrivio.vsm.actions.ActionVSMGetThreatsCount
import com.zenrivio.vsm.actions.ActionVSMGetThreatsWithLiveData
import com.zenrivio.vsm.actions.ActionVSMIgnoreThreat
import com.zenrivio.vsm.actions.ActionVSMManagement
import com.zenrivio.vsm.actions.ActionVSMMcsDebugHandler
import com.zenrivio.vsm.actions.ActionVSMQuarantineThreat
import com.zenrivio.vsm.actions.ActionVSMRequestScanReport
import com.zenrivio.vsm.actions.ActionVSMStartScan
import com.zenrivio.vsm.actions.ActionVSMStartUpdate
import com.zenrivio.vsm.actions.ActionVSMTrustAppThreat
import com.zenrivio.vsm.actions.ActionVSMUnQuarantineThreat
import com.zenrivio.vsm.actions.ActionVSMUnTrustAppThreat
import com.zenrivio.vsm.storage.dagger.ModuleStateManagerModule
import dagger.Subcomponent

/**
 * Injects the VSM actions with the VSM manager, capability manager and module state; every
 * injected action class has its own entry. The dark web actions are injected by DWSComponent.
 */
@Subcomponent(modules = [ModuleStateManagerModule::class])
interface VSMComponent {
    /**
     * Dagger picks the overload by the static type of the argument and injects only the members of
     * that type and its supertypes. An action passed in under a supertype would therefore miss the
     * fields declared in its own class.
     */
    fun inject(actionInitializeVSM: ActionInitializeVSM)
    fun inject(actionQueryVSMScanState: ActionQueryVSMScanState)
    fun inject(actionVSMStartScan: ActionVSMStartScan)
    fun inject(actionVSMCancelScan: ActionVSMCancelScan)
    fun inject(actionVSMStartUpdate: ActionVSMStartUpdate)
    fun inject(actionVSMCancelUpdate: ActionVSMCancelUpdate)
    fun inject(actionVSMRequestScanReport: ActionVSMRequestScanReport)
    fun inject(actionVSMConfiguration: ActionVSMConfiguration)
    fun inject(actionVSMManagement: ActionVSMManagement)
    /**
     * ActionVSMGetThreatsWithLiveData and ActionVSMGetThreats each need their own overload because
     * Dagger resolves each one by exact parameter type. A new action class needs its own inject
     * line here, or its injected fields are never set.
     */
    fun inject(actionVSMGetThreatsWithLiveData: ActionVSMGetThreatsWithLiveData)
    fun inject(actionVSMGetThreats: ActionVSMGetThreats)
    fun inject(actionVSMDeleteThreat: ActionVSMDeleteThreat)
    fun inject(actionVSMIgnoreThreat: ActionVSMIgnoreThreat)
    fun inject(actionVSMCheckThreatsVanished: ActionVSMCheckThreatsVanished)
    fun inject(actionVSMQuarantineThreat: ActionVSMQuarantineThreat)
    fun inject(actionVSMUnQuarantineThreat: ActionVSMUnQuarantineThreat)
    fun inject(actionVSMMcsDebugHandler: ActionVSMMcsDebugHandler)
    fun inject(actionVSMTrustAppThreat: ActionVSMTrustAppThreat)
    fun inject(actionVSMUnTrustAppThreat: ActionVSMUnTrustAppThreat)
    fun inject(actionVSMCleanUpDanglingThreats: ActionVSMCleanUpDanglingThreats)
    fun inject(actionVSMGetThreatsCount: ActionVSMGetThreatsCount)
    fun inject(actionVSMDeleteFileThreats: ActionVSMDeleteFileThreats)
}
