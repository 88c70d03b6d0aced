/*
 * Dagger factory for AtpAuthConfigurableImpl that holds eight providers, one per constructor
 * dependency. get resolves seven of them on each call and forwards them, with the unresolved
 * FeatureManager provider, to newInstance, which calls the constructor. The empty ScopeMetadata
 * marks the binding as unscoped, and the factory caches nothing, so every get returns a new
 * configuration object.
 */
package com.minonia.android.authentication.atp;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.network.RequestHeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AtpAuthConfigurableImpl_Factory implements Factory<AtpAuthConfigurableImpl> {
    /**
     * All provider fields are final and assigned once in the constructor; none is null-checked, so
     * a null provider fails only when get() calls it.
     */
    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<AuthenticationStorage> authenticationStorageProvider;

    private final Provider<AuthFallback> authFallbackProvider;

    private final Provider<Client> clientProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<UserAccount> userAccountProvider;

    private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

    public AtpAuthConfigurableImpl_Factory(Provider<RequestHeaderBuilder> requestHeaderBuilderProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<Client> clientProvider, Provider<AuthFallback> authFallbackProvider, Provider<UserAccount> userAccountProvider, Provider<FeatureManager> featureManagerProvider, Provider<Resources> resourcesProvider) {
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.clientProvider = clientProvider;
        this.authFallbackProvider = authFallbackProvider;
        this.userAccountProvider = userAccountProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public AtpAuthConfigurableImpl get() {
        // Each provider except featureManagerProvider is resolved here with get(), so the new
        // instance receives whatever those providers yield at this moment. FeatureManager stays a
        // Provider so the configuration can resolve it on each getFeatureCode call.
        return newInstance(requestHeaderBuilderProvider.get(), apiConfigManagerProvider.get(), authenticationStorageProvider
                .get(), clientProvider.get(), authFallbackProvider
                .get(), userAccountProvider.get(), this.featureManagerProvider, resourcesProvider.get());
    }

    /**
     * Only stores the providers; none is resolved until get is called.
     */
    public static AtpAuthConfigurableImpl_Factory create(Provider<RequestHeaderBuilder> requestHeaderBuilderProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<Client> clientProvider, Provider<AuthFallback> authFallbackProvider, Provider<UserAccount> userAccountProvider, Provider<FeatureManager> featureManagerProvider, Provider<Resources> resourcesProvider) {
        return new AtpAuthConfigurableImpl_Factory(requestHeaderBuilderProvider, apiConfigManagerProvider, authenticationStorageProvider, clientProvider, authFallbackProvider, userAccountProvider, featureManagerProvider, resourcesProvider);
    }

    /**
     * Constructs directly from already resolved values; only FeatureManager is still passed as a
     * Provider, because the constructor takes it that way.
     */
    public static AtpAuthConfigurableImpl newInstance(RequestHeaderBuilder requestHeaderBuilder, ApiConfigManager apiConfigManager, AuthenticationStorage authenticationStorage, Client client, AuthFallback authFallback, UserAccount userAccount, Provider<FeatureManager> featureManagerProvider, Resources resources) {
        return new AtpAuthConfigurableImpl(requestHeaderBuilder, apiConfigManager, authenticationStorage, client, authFallback, userAccount, featureManagerProvider, resources);
    }
}
