/*
 * Implements the ATP client configuration. Request values are read from ApiConfigManager, Client,
 * RequestHeaderBuilder, UserAccount, resources and AuthenticationStorage, and values from the
 * token response are written back into the same stores. Several getters share a slot with an
 * update method: getRefreshToken and updateRefreshToken both use the context token, getTenantId
 * reads the uid that updateLcId writes, and getLocationUri reads the SNC location URI that
 * updateSncLocationUri saves. So each getter reads back through the same storage the matching
 * update writes to.
 */
package com.minonia.android.authentication.atp;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Supplies ATP request values and stores the values returned after authentication.
 */

public class AtpAuthConfigurableImpl implements AtpConfiguration {

    private final RequestHeaderBuilder requestHeaderBuilder;
    private final ApiConfigManager apiConfigManager;
    private final AuthenticationStorage authenticationStorage;
    private final Client mClient;
    /**
     * FeatureManager comes through a Provider and is resolved on each getFeatureCode call, not
     * once at construction.
     */
    private final Provider<FeatureManager> featureManagerProvider;
    private final Resources resources;
    private final UserAccount userAccount;
    AuthFallback authFallback;

    //This lets Dagger know that this constructor is meant to be used for injection
    @Inject
    public AtpAuthConfigurableImpl(RequestHeaderBuilder requestHeaderBuilder,
                                   ApiConfigManager apiConfigManager,
                                   AuthenticationStorage authenticationStorage, Client client,
                                   AuthFallback authFallback, UserAccount userAccount,
                                   Provider<FeatureManager> featureManagerProvider, Resources resources) {
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.apiConfigManager = apiConfigManager;
        this.authenticationStorage = authenticationStorage;
        this.authFallback = authFallback;
        this.userAccount = userAccount;
        this.mClient = client;
        this.featureManagerProvider = featureManagerProvider;
        this.resources = resources;
    }

    @NonNull
    @Override
    public String getAccept() {
        return requestHeaderBuilder.getAcceptHeader(true);
    }

    @NonNull
    @Override
    public String getApplicationIdentifier() {
        return apiConfigManager.getApplicationIdentifier();
    }

    @NonNull
    @Override
    public String getBaseUrl() {
        // ATP Auth host
        return apiConfigManager.getAtpAddr(false) + "oauth2/sessions";
    }

    @NonNull
    @Override
    public String getClientIdentifier() {
        return mClient.getIdentifier();
    }

    @NonNull
    @Override
    public String getClientPlatform() {
        return mClient.getPlatform();
    }

    @NonNull
    @Override
    public String getFeatureCode() {
        // Sends the stored feature code only when reporting is enabled and the code is non-empty;
        // otherwise it returns the empty string, which keeps the @NonNull contract. Example:
        // reporting disabled with a code stored gives "".
        return featureManagerProvider.get().isReportingEnabled()
                && !userAccount.isFeatureCodeEmpty() ? userAccount.getFeatureCode() : "";
    }

    @NonNull
    @Override
    public String getGrantType() {
        // Read from a string resource on each call, not cached.
        return resources.getString(R.string.override_atp_grant_type);
    }

    @NonNull
    @Override
    public String getLocationUri() {
        return apiConfigManager.getSncLocationUri();
    }

    @NonNull
    @Override
    public String getRefreshToken() {
        return authenticationStorage.getContextToken();
    }

    @Override
    public int getRetrofitNetworkServiceId() {
        return 301989888;
    }

    @NonNull
    @Override
    public String getScopeService() {
        return apiConfigManager.getServiceId();
    }

    @NonNull
    @Override
    public String getTenantId() {
        // The tenant id is the uid stored by updateLcId, so before any lcid is stored it is
        // whatever AuthenticationStorage returns for that slot.
        return authenticationStorage.getDvUserUid();
    }

    @NonNull
    @Override
    public String getUserAgent() {
        return mClient.getUserAgent();
    }

    @Override
    public void invalidateRefreshToken() {
        // Clears the refresh token by writing the empty string into the slot getRefreshToken
        // reads, so the next getRefreshToken returns the cleared value.
        authenticationStorage.setContextToken("");
    }

    @Override
    public void updateAccessToken(@NonNull String accessToken) {
        authenticationStorage.setShortLivedToken(accessToken);
    }

    @Override
    public void updateExpiresIn(@NonNull String expiresIn) {
        authenticationStorage.setExpirationTime(expiresIn);
    }

    @Override
    public void updateLcId(@NonNull String lcId) {
        // The lcid from the response is stored as the DV user uid, the same value that getTenantId
        // and AtpHelper.getDvUserUid read.
        authenticationStorage.setDvUserUid(lcId);
    }

    @Override
    public void updateRefreshToken(@NonNull String refreshToken) {
        authenticationStorage.setContextToken(refreshToken);
    }

    @Override
    public void updateSncLocationUri(@NonNull String sncLocationUri) {
        apiConfigManager.saveSncLocationUri(sncLocationUri);
    }
}
