/*
 * This Dagger subcomponent fills the @Inject members of onboarding chain steps, their success and
 * failure actions, and the token refresh action. Each object must pass itself to its inject
 * overload before using injected fields. Objects bound in AppBusinessScope are shared by
 * everything injected through one instance of this component.
 */
package com.android.mcafee.dagger

import com.android.mcafee.chains.actions.ActionCSPInitFailed
import com.android.mcafee.chains.actions.ActionCSPInitSuccess
import com.android.mcafee.chains.actions.ActionGAFetchResponse
import com.android.mcafee.chains.actions.ActionPFSyncFailed
import com.android.mcafee.chains.actions.ActionPFSyncSuccess
import com.android.mcafee.chains.actions.AnonymousTokenFetchFailed
import com.android.mcafee.chains.actions.AnonymousTokenFetchSuccess
import com.android.mcafee.chains.actions.InitializeFailed
import com.android.mcafee.chains.actions.InitializeSuccess
import com.android.mcafee.chains.actions.PreInitFailed
import com.android.mcafee.chains.actions.PreInitSuccess
import com.android.mcafee.chains.onboarding.impl.EulaCheckGuardChain
import com.android.mcafee.chains.onboarding.impl.InternetConnectivityCheckChain
import com.android.mcafee.chains.onboarding.impl.LoadStaticConfigChain
import com.android.mcafee.ui.framework.action.ActionRefreshToken
import dagger.Subcomponent

@Subcomponent
@AppBusinessScope
interface AppBusinessComponent {
    /**
     * Dagger chooses the overload by static parameter type and injects only that type's members
     * and its supertypes'. A subclass passed here would miss its own fields, so each new class
     * needs its own method.
     */
    fun inject(actionPreInitSuccess: PreInitSuccess)
    fun inject(preInitFailed: PreInitFailed)
    fun inject(actionInitializeSuccess: InitializeSuccess)
    fun inject(actionInitializeFailed: InitializeFailed)

    fun inject(actionCSPInitSuccess: ActionCSPInitSuccess)
    fun inject(actionCSPInitFailed: ActionCSPInitFailed)

    fun inject(actionPFSyncSuccess: ActionPFSyncSuccess)
    fun inject(actionGAFetchResponse: ActionGAFetchResponse)
    fun inject(actionPFSyncFailed: ActionPFSyncFailed)

    /**
     * Chain steps go through the same component as the actions, so they share its scoped
     * instances.
     */
    fun inject(internetConnectivityCheckChain: InternetConnectivityCheckChain)
    fun inject(eulaCheckGuardChain: EulaCheckGuardChain)
    fun inject(loadStaticConfigChain: LoadStaticConfigChain)
    fun inject(anonymousTokenFetchSuccess: AnonymousTokenFetchSuccess)
    fun inject(anonymousTokenFetchFailed: AnonymousTokenFetchFailed)

    fun inject(actionRefreshToken: ActionRefreshToken)
}
