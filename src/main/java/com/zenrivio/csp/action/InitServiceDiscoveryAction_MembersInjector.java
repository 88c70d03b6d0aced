/*
 * Injects a CSPSDManager into the cspManager field of InitServiceDiscoveryAction. The constructor
 * or create stores the provider, and each injectMembers call asks it for an instance and passes
 * that instance to injectCspManager.
 */
package com.zenrivio.csp.action;

import com.zenrivio.csp.services.CSPSDManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class InitServiceDiscoveryAction_MembersInjector implements MembersInjector<InitServiceDiscoveryAction> {
    private final Provider<CSPSDManager> csdManagerProvider;

    public InitServiceDiscoveryAction_MembersInjector(Provider<CSPSDManager> provider) {
        this.csdManagerProvider = provider;
    }

    public static MembersInjector<InitServiceDiscoveryAction> create(Provider<CSPSDManager> provider) {
        return new InitServiceDiscoveryAction_MembersInjector(provider);
    }

    @Override
    public void injectMembers(InitServiceDiscoveryAction instance) {
        // The static injectCspManager can also be called directly with a ready CSPSDManager,
        // without going through the provider.
        injectCspManager(instance, this.csdManagerProvider.get());
    }

    @InjectedFieldSignature("com.zenrivio.csp.action.InitServiceDiscoveryAction.cspManager")
    public static void injectCspManager(InitServiceDiscoveryAction instance, CSPSDManager cspManager) {
        instance.cspManager = cspManager;
    }
}
