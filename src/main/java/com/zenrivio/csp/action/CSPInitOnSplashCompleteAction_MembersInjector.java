/*
 * Sets the cspManager field of a CSPInitOnSplashCompleteAction from a CSPManager Provider. The
 * constructor or create stores the provider. injectMembers pulls one instance from it and hands
 * that instance to the static injectCspManager, which does the assignment.
 */
package com.zenrivio.csp.action;

import com.zenrivio.csp.services.CSPManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CSPInitOnSplashCompleteAction_MembersInjector implements MembersInjector<CSPInitOnSplashCompleteAction> {
    private final Provider<CSPManager> cspManagerProvider;

    public CSPInitOnSplashCompleteAction_MembersInjector(Provider<CSPManager> provider) {
        this.cspManagerProvider = provider;
    }

    public static MembersInjector<CSPInitOnSplashCompleteAction> create(Provider<CSPManager> provider) {
        return new CSPInitOnSplashCompleteAction_MembersInjector(provider);
    }

    @Override
    public void injectMembers(CSPInitOnSplashCompleteAction instance) {
        // get() runs on every injection, so the provider's own scoping decides whether several
        // actions share one CSPManager.
        injectCspManager(instance, this.cspManagerProvider.get());
    }

    @InjectedFieldSignature("com.zenrivio.csp.action.CSPInitOnSplashCompleteAction.cspManager")
    public static void injectCspManager(CSPInitOnSplashCompleteAction instance, CSPManager cspManager) {
        instance.cspManager = cspManager;
    }
}
