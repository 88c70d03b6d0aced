/*
 * Builds UserEndPointImpl instances for Dagger from three providers. get() resolves the task
 * factory, logger and config request on every call and passes them to newInstance(). create() only
 * stores the providers in a new factory.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.tasks.UserEndPointTask;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here; the factory caches nothing, so each get() constructs a
 * new endpoint.
 */
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class UserEndPointImpl_Factory implements Factory<UserEndPointImpl> {
    private final Provider<Log> logProvider;
    private final Provider<SncConfigRequest> sncConfigRequestProvider;
    private final Provider<UserEndPointTask.Factory> userEndPointTaskFactoryProvider;

    @Override
    public UserEndPointImpl get() {
        // Constructing the endpoint also registers it with the resolved config request, so each
        // get() call adds another registered observer.
        return newInstance(this.userEndPointTaskFactoryProvider.get(), this.logProvider.get(), this.sncConfigRequestProvider.get());
    }

    public UserEndPointImpl_Factory(Provider<UserEndPointTask.Factory> userEndPointTaskFactoryProvider, Provider<Log> logProvider, Provider<SncConfigRequest> sncConfigRequestProvider) {
        this.userEndPointTaskFactoryProvider = userEndPointTaskFactoryProvider;
        this.logProvider = logProvider;
        this.sncConfigRequestProvider = sncConfigRequestProvider;
    }

    public static UserEndPointImpl_Factory create(Provider<UserEndPointTask.Factory> userEndPointTaskFactoryProvider, Provider<Log> logProvider, Provider<SncConfigRequest> sncConfigRequestProvider) {
        return new UserEndPointImpl_Factory(userEndPointTaskFactoryProvider, logProvider, sncConfigRequestProvider);
    }

    /**
     * Calls the constructor directly, bypassing providers; the constructor's registration still
     * runs.
     */
    public static UserEndPointImpl newInstance(UserEndPointTask.Factory factory, Log log, SncConfigRequest sncConfigRequest) {
        return new UserEndPointImpl(factory, log, sncConfigRequest);
    }
}
