/*
 * Dagger factory for the singleton GroupDescriptionItemManager: create stores the log provider,
 * and get resolves it and calls newInstance, which runs the injected constructor. get builds a new
 * manager on each call, so keeping one shared manager is left to the component that caches this
 * factory's result.
 */
package com.bridato.syncdrive.android.model.gui.description;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class GroupDescriptionItemManager_Factory implements Factory<GroupDescriptionItemManager> {
    private final Provider<Log> logProvider;

    @Override
    public GroupDescriptionItemManager get() {
        return newInstance(logProvider.get());
    }

    public GroupDescriptionItemManager_Factory(Provider<Log> logProvider) {
        this.logProvider = logProvider;
    }

    public static GroupDescriptionItemManager_Factory create(Provider<Log> logProvider) {
        return new GroupDescriptionItemManager_Factory(logProvider);
    }

    public static GroupDescriptionItemManager newInstance(Log log) {
        return new GroupDescriptionItemManager(log);
    }
}
