/*
 * Builds PrivateFolderSyncHelper instances from seven providers. Four dependencies are resolved in
 * get and handed over as values: the client-sync configurable, the private and secure vault
 * databases, and the log. The repository manager helper, the DvApi and the feature manager are
 * passed on as providers, so the helper decides when, and how often, to resolve them. No scope is
 * recorded, so each get builds a new helper, and the qualifier metadata records that at least one
 * dependency is matched by a javax.inject.Named qualifier.
 */
package com.minonia.mobilecomponents.android.clientsync.features.privatefolder;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderSyncHelper_Factory implements Factory<PrivateFolderSyncHelper> {
    private final Provider<RepositoryManagerHelper> repositoryManagerProvider;

    private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

    private final Provider<DvApi> dvApiProvider;

    private final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

    private final Provider<SecureVaultDataBase> secureVaultDataBaseProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<Log> logProvider;

    /**
     * Stores the providers without resolving any of them.
     */
    public PrivateFolderSyncHelper_Factory(Provider<RepositoryManagerHelper> repositoryManagerProvider,
            Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
            Provider<DvApi> dvApiProvider, Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
            Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
            Provider<FeatureManager> featureManagerProvider, Provider<Log> logProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
        this.dvApiProvider = dvApiProvider;
        this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
        this.secureVaultDataBaseProvider = secureVaultDataBaseProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.logProvider = logProvider;
    }

    @Override
    public PrivateFolderSyncHelper get() {
        // Only clientSyncConfigurable, privateVaultDatabase, secureVaultDataBase and log are
        // resolved here. The other three providers reach the helper unresolved, so a failure
        // inside them shows up later in the helper rather than in this call.
        return newInstance(repositoryManagerProvider, clientSyncConfigurableProvider.get(), dvApiProvider, privateVaultDatabaseProvider.get(), secureVaultDataBaseProvider.get(), featureManagerProvider, logProvider.get());
    }

    /**
     * Wraps the providers in a new factory, the same as the constructor.
     */
    public static PrivateFolderSyncHelper_Factory create(
            Provider<RepositoryManagerHelper> repositoryManagerProvider,
          Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
          Provider<DvApi> dvApiProvider,
          Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
          Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
          Provider<FeatureManager> featureManagerProvider, Provider<Log> logProvider) {
        return new PrivateFolderSyncHelper_Factory(repositoryManagerProvider, clientSyncConfigurableProvider, dvApiProvider, privateVaultDatabaseProvider, secureVaultDataBaseProvider, featureManagerProvider, logProvider);
    }

    /**
     * Takes three dependencies as Provider and four as plain values, matching the helper
     * constructor. Callers holding a resolved repository manager, DvApi or feature manager must
     * wrap it in a Provider before passing it.
     */
    public static PrivateFolderSyncHelper newInstance(
            Provider<RepositoryManagerHelper> repositoryManagerProvider,
          ClientSyncConfigurable clientSyncConfigurable, Provider<DvApi> dvApiProvider,
          PrivateVaultDatabase privateVaultDatabase, SecureVaultDataBase secureVaultDataBase,
          Provider<FeatureManager> featureManagerProvider, Log log) {
        return new PrivateFolderSyncHelper(repositoryManagerProvider, clientSyncConfigurable, dvApiProvider, privateVaultDatabase, secureVaultDataBase, featureManagerProvider, log);
    }
}
