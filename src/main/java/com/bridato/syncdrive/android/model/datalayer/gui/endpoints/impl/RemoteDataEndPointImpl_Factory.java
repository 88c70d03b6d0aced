/*
 * Builds RemoteDataEndPointImpl instances for Dagger from three providers. get() resolves the file
 * controller, logger and cached description task on every call and passes them to newInstance().
 * create() only stores the providers in a new factory.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTask;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Although Singleton scope is recorded, this factory keeps no instance and constructs a new
 * endpoint on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class RemoteDataEndPointImpl_Factory implements Factory<RemoteDataEndPointImpl> {
    private final Provider<CachedDescriptionTask> cachedDescriptionTaskProvider;
    private final Provider<FileController> fileControllerProvider;
    private final Provider<Log> logProvider;

    @Override
    public RemoteDataEndPointImpl get() {
        // Providers are resolved in the constructor's parameter order: file controller, log, then
        // cached description task.
        return newInstance(this.fileControllerProvider.get(), this.logProvider.get(), this.cachedDescriptionTaskProvider.get());
    }

    public RemoteDataEndPointImpl_Factory(Provider<FileController> fileControllerProvider, Provider<Log> logProvider, Provider<CachedDescriptionTask> cachedDescriptionTaskProvider) {
        this.fileControllerProvider = fileControllerProvider;
        this.logProvider = logProvider;
        this.cachedDescriptionTaskProvider = cachedDescriptionTaskProvider;
    }

    public static RemoteDataEndPointImpl_Factory create(Provider<FileController> fileControllerProvider, Provider<Log> logProvider, Provider<CachedDescriptionTask> cachedDescriptionTaskProvider) {
        return new RemoteDataEndPointImpl_Factory(fileControllerProvider, logProvider, cachedDescriptionTaskProvider);
    }

    /**
     * Calls the constructor directly with resolved objects, without going through any provider.
     */
    public static RemoteDataEndPointImpl newInstance(FileController fileController, Log log, CachedDescriptionTask cachedDescriptionTask) {
        return new RemoteDataEndPointImpl(fileController, log, cachedDescriptionTask);
    }
}
