/*
 * Builds SyncState for dependency injection. get() takes a Log from the provider and passes it to
 * newInstance, which calls the injected constructor. Each get() creates a new SyncState, and the
 * Singleton scope recorded on the class is enforced by whatever wraps this factory.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SyncState_Factory implements Factory<SyncState> {
    private final Provider<Log> logProvider;

    public SyncState_Factory(Provider<Log> logProvider) {
        this.logProvider = logProvider;
    }

    @Override
    public SyncState get() {
        return newInstance(this.logProvider.get());
    }

    public static SyncState_Factory create(Provider<Log> logProvider) {
        return new SyncState_Factory(logProvider);
    }

    public static SyncState newInstance(Log log) {
        return new SyncState(log);
    }
}
