/*
 * Binds the SafetyNet interfaces to their implementations as singletons, built from the
 * Application and the ConfigManager that the graph supplies. The manager takes the other two
 * bindings as parameters. Dagger therefore builds the external storage and the storage manager
 * first, then hands the same single instances to every class in that component that injects them.
 */
package com.zenrivio.rootdetector.dagger

import android.app.Application

import com.android.mcafee.providers.ConfigManager
import com.zenrivio.rootdetector.fw.SafetyNetManager
import com.zenrivio.rootdetector.fw.SafetyNetManagerImpl
import com.zenrivio.rootdetector.fw.providers.SafetyNetExternalStorage
import com.zenrivio.rootdetector.fw.providers.SafetyNetExternalStorageImpl
import com.zenrivio.rootdetector.fw.storage.SafetyNetStorageManager
import com.zenrivio.rootdetector.fw.storage.SafetyNetStorageManagerImpl

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the SafetyNet root detection: its storage, its configuration and the manager that
 * runs the attestation.
 */
@Module
class RootDetectorProviderModule {

    /**
     * Wraps the injected ConfigManager so that the attestation reads its configured values through
     * the SafetyNetExternalStorage interface. It is created once per singleton component.
     */
    @Singleton
    @Provides
    fun getSafetyNetExternalStorage(configManager: ConfigManager): SafetyNetExternalStorage =
        SafetyNetExternalStorageImpl(configManager)

    /**
     * Built on the Application context rather than a screen's context, so the stored attestation
     * outcome is not tied to any one screen.
     */
    @Singleton
    @Provides
    fun getSafetyNetStorageManager(application: Application): SafetyNetStorageManager =
        SafetyNetStorageManagerImpl(application)

    /**
     * Receives the two singletons above, so the manager reads and writes the same storage
     * instances that other classes inject.
     */
    @Singleton
    @Provides
    fun getSafetyNetManager(
        application: Application,
        externalStorage: SafetyNetExternalStorage,
        storageManager: SafetyNetStorageManager
    ): SafetyNetManager = SafetyNetManagerImpl(application, externalStorage, storageManager)
}
