package com.zenrivio.csp.dagger

import com.zenrivio.csp.action.CSPInitOnSplashCompleteAction
import com.zenrivio.csp.action.GetCSPTokensAction
import com.zenrivio.csp.action.InitServiceDiscoveryAction
import com.zenrivio.csp.services.dagger.CSPManagerModule

import dagger.Subcomponent

/**
 * Members injection for the cloud services (CSP) actions, with the CSP client and data provider
 * from CSPManagerModule.
 */
@Subcomponent(modules = [CSPManagerModule::class])
interface CSPComponent {
    fun inject(cspInitOnSplashCompleteAction: CSPInitOnSplashCompleteAction)

    fun inject(getCSPTokensAction: GetCSPTokensAction)

    fun inject(initServiceDiscoveryAction: InitServiceDiscoveryAction)
}
