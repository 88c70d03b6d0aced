/*
 * Fills the cspManager field of GetCSPTokensAction with a CSPTokenManager taken from the wrapped
 * Provider. The field keeps that name although its type is CSPTokenManager. injectMembers fetches
 * the value and delegates to the static setter.
 */
package com.zenrivio.csp.action;

import com.zenrivio.csp.services.CSPTokenManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class GetCSPTokensAction_MembersInjector implements MembersInjector<GetCSPTokensAction> {
    private final Provider<CSPTokenManager> cspTokenManagerProvider;

    public GetCSPTokensAction_MembersInjector(Provider<CSPTokenManager> provider) {
        this.cspTokenManagerProvider = provider;
    }

    public static MembersInjector<GetCSPTokensAction> create(Provider<CSPTokenManager> provider) {
        return new GetCSPTokensAction_MembersInjector(provider);
    }

    @Override
    public void injectMembers(GetCSPTokensAction instance) {
        injectCspManager(instance, this.cspTokenManagerProvider.get());
    }

    @InjectedFieldSignature("com.zenrivio.csp.action.GetCSPTokensAction.cspManager")
    public static void injectCspManager(GetCSPTokensAction instance, CSPTokenManager cspManager) {
        // This is a direct field write from the same package, so the target field must stay
        // non-private for this class to compile.
        instance.cspManager = cspManager;
    }
}
