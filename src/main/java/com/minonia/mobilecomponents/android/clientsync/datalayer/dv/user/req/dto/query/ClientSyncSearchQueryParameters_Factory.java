/*
 * Dagger factory for ClientSyncSearchQueryParameters, whose constructor takes a
 * ClientSyncQueryParameters. On each get() it asks the provider for a base-parameter object and
 * hands it to newInstance. Whether successive search parameters share one base object therefore
 * depends on the provider's scoping. create wraps a provider in a new factory, and newInstance
 * builds an object from a base instance the caller already holds.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.dto.query;

import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncQueryParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings(
    value = {
            "unchecked",
            "rawtypes"
    }
)
public final class ClientSyncSearchQueryParameters_Factory implements Factory<ClientSyncSearchQueryParameters> {
    // Supplies the base ClientSyncQueryParameters; it is queried once per get() call.
    private final Provider<ClientSyncQueryParameters> clientSyncQueryParametersProvider;

    public ClientSyncSearchQueryParameters_Factory(
            Provider<ClientSyncQueryParameters> clientSyncQueryParametersProvider) {
        this.clientSyncQueryParametersProvider = clientSyncQueryParametersProvider;
    }

    @Override
    public ClientSyncSearchQueryParameters get() {
        return newInstance(clientSyncQueryParametersProvider.get());
    }

    public static ClientSyncSearchQueryParameters_Factory create(
            Provider<ClientSyncQueryParameters> clientSyncQueryParametersProvider) {
        return new ClientSyncSearchQueryParameters_Factory(clientSyncQueryParametersProvider);
    }

    // Skips the provider entirely, so the caller owns the passed base object.
    public static ClientSyncSearchQueryParameters newInstance(
            ClientSyncQueryParameters clientSyncQueryParameters) {
        return new ClientSyncSearchQueryParameters(clientSyncQueryParameters);
    }
}
