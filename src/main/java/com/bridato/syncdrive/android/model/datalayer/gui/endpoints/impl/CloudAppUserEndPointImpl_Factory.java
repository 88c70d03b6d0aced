/*
 * Builds CloudAppUserEndPointImpl instances for Dagger from four providers. On each get() call,
 * get() resolves the task factory, logger and config request into concrete objects. The
 * IntentActivityManager provider itself is passed to the endpoint, so the endpoint decides when to
 * obtain a manager. create() only stores the providers in a new factory, and newInstance() calls
 * the constructor directly with values already resolved.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager;
import com.bridato.syncdrive.android.model.tasks.UserEndPointTask;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation records Singleton, but this class keeps no instance, so every get() call
 * constructs a new endpoint.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudAppUserEndPointImpl_Factory implements Factory<CloudAppUserEndPointImpl> {
    private final Provider<IntentActivityManager> intentActivityManagerProvider;
    private final Provider<Log> logProvider;
    private final Provider<SncConfigRequest> sncConfigRequestProvider;
    private final Provider<UserEndPointTask.Factory> userEndPointTaskFactoryProvider;

    /**
     * Parameters follow the endpoint's constructor order, while the fields are declared
     * alphabetically; callers must match this parameter order.
     */
    public CloudAppUserEndPointImpl_Factory(Provider<UserEndPointTask.Factory> userEndPointTaskFactoryProvider, Provider<IntentActivityManager> intentActivityManagerProvider, Provider<Log> logProvider, Provider<SncConfigRequest> sncConfigRequestProvider) {
        this.userEndPointTaskFactoryProvider = userEndPointTaskFactoryProvider;
        this.intentActivityManagerProvider = intentActivityManagerProvider;
        this.logProvider = logProvider;
        this.sncConfigRequestProvider = sncConfigRequestProvider;
    }

    @Override
    public CloudAppUserEndPointImpl get() {
        // Each provider is asked again on every get(), so whether these objects are shared depends
        // on the providers passed in.
        UserEndPointTask.Factory factory = this.userEndPointTaskFactoryProvider.get();
        Log log = this.logProvider.get();
        SncConfigRequest sncConfigRequest = this.sncConfigRequestProvider.get();
        // the activity manager is handed over as a provider, not resolved here
        return newInstance(factory, this.intentActivityManagerProvider, log, sncConfigRequest);
    }

    public static CloudAppUserEndPointImpl_Factory create(Provider<UserEndPointTask.Factory> userEndPointTaskFactoryProvider, Provider<IntentActivityManager> intentActivityManagerProvider, Provider<Log> logProvider, Provider<SncConfigRequest> sncConfigRequestProvider) {
        return new CloudAppUserEndPointImpl_Factory(userEndPointTaskFactoryProvider, intentActivityManagerProvider, logProvider, sncConfigRequestProvider);
    }

    /**
     * Takes the already resolved objects but keeps the activity manager as a Provider, matching
     * the endpoint's constructor signature.
     */
    public static CloudAppUserEndPointImpl newInstance(UserEndPointTask.Factory factory, Provider<IntentActivityManager> intentActivityManagerProvider, Log log, SncConfigRequest sncConfigRequest) {
        return new CloudAppUserEndPointImpl(factory, intentActivityManagerProvider, log, sncConfigRequest);
    }
}
