/*
 * Reuses the ATP authentication manager unchanged and adds the one method
 * CloudAppAuthenticationManager requires, which formats the Authorization header value for the
 * cloud app.
 */
package com.minonia.android.authentication.atp;

import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mockable.android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import unnamed.ComposeUtils;

/**
 * Singleton scope means one instance, and so one set of the superclass's dependencies, is shared
 * per component.
 */
@Singleton
public class CloudAppATPAuthenticationManagerImpl extends ATPAuthenticationManagerImpl implements CloudAppAuthenticationManager{

    @Inject
    public CloudAppATPAuthenticationManagerImpl(AtpHelper atpHelper, ApiConfigManager apiConfModel, Log log, Provider<AuthenticationListener> authenticationListenerProvider, AuthenticationStorage authenticationStorage, TextUtils textUtils, com.minonia.mockable.java.lang.ThreadUtils threadUtils, AuthFallback authFallback, AuthenticationSdk authenticationSdk, @Named("atp") AtpConfiguration atpClientConfiguration, AtpCondition atpCondition, SncConfigFetcher sncConfigFetcher, AtpAuthAnalyticsEvent atpAuthAnalyticsEvent) {
        // All thirteen dependencies go straight to the superclass; this subclass keeps no state of
        // its own.
        super(atpHelper, apiConfModel, log, authenticationListenerProvider, authenticationStorage, textUtils, threadUtils, authFallback, authenticationSdk, atpClientConfiguration, atpCondition, sncConfigFetcher, atpAuthAnalyticsEvent);
    }

    @Override
    public String getAuthorizationHeader(String accessToken) {
        // The token sits between a prefix that opens token=" and a suffix that closes the quote
        // and adds authVersion="1.0"; if compose joins its parts in order, a token abc yields NWB
        // token="abc" authVersion="1.0". Nothing here escapes quotes inside the token.
        return ComposeUtils.compose("NWB token=\"", accessToken, "\" authVersion=\"1.0\"");
    }
}
