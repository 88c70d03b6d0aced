/*
 * Dagger subcomponent, scoped with SBScope, that field-injects the SB action classes from
 * SBModule's bindings, so each SBScope object is shared by every action injected through one
 * component instance. An action must pass itself to inject before it reads its injected fields.
 */
package com.zenrivio.safebrowsing.dagger

import com.zenrivio.safebrowsing.action.DisableFilterPod
import com.zenrivio.safebrowsing.action.EnableFilterPod
import com.zenrivio.safebrowsing.action.InitializeSB
import com.zenrivio.safebrowsing.action.SBPermissionRevokedAction
import com.zenrivio.safebrowsing.action.SBStatusAction
import com.zenrivio.safebrowsing.action.StartSBAction
import com.zenrivio.safebrowsing.action.StopSBAction
import com.zenrivio.safebrowsing.action.UnregisterSB

import dagger.Subcomponent

@SBScope
@Subcomponent(modules = [SBModule::class])
interface SBComponent {
    fun inject(enableSBAction: StartSBAction)
    fun inject(enableSBAction: StopSBAction)
    fun inject(enableFilterPod: EnableFilterPod)
    fun inject(disableFilterPod: DisableFilterPod)
    fun inject(unregisterSB: UnregisterSB)
    fun inject(sbPermissionRevokedAction: SBPermissionRevokedAction)
    fun inject(initializeSBAction: InitializeSB)
    fun inject(sbStatusAction: SBStatusAction)
}
