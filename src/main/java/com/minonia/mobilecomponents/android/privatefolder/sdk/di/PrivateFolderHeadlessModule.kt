/*
 * Dagger bindings for the private folder SDK, each handing an injected implementation class to
 * anyone who asks for its interface. The module also pulls in the user validation, Id3 and DvApi
 * modules, so one component gets the whole graph. The four authorization bindings carry no scope
 * here, so Dagger calls them on every request. The configuration, file service, folder service,
 * sync manager and restore transfer observable are @Singleton, so within one component every
 * consumer shares the same instance and its state.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di

import com.minonia.android.di.Id3Module
import com.minonia.android.uservalidation.di.UserValidationApiModule
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule
import com.minonia.mobilecomponents.android.dvtransfer.download.CloudAppRestoreFolderItemTransferObserver
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.Authorization
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthorizationImpl
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorization
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorizationImpl
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfigurable
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfiguration
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3Authorization
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationImpl
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationServiceImpl
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderServiceImpl
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderSyncManager
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderSyncManagerImpl
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.PrivateFolderFileService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.PrivateFolderFileServiceImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Listing these modules under includes adds their bindings to any component that installs this
 * one, so no component has to name them separately.
 */
@Module(
    includes = [
        UserValidationApiModule::class,
        Id3Module::class,
        DvApiModule::class,
    ],
)
/**
 * Marked internal, so only code compiled in the same Kotlin module can refer to this class.
 */
internal class PrivateFolderHeadlessModule {

    /**
     * The implementation is built by Dagger through its own injectable constructor and returned
     * unchanged, typed as the interface.
     */
    @Provides
    fun provideAuthorization(authorizationImpl: AuthorizationImpl): Authorization {
        return authorizationImpl
    }

    @Provides
    fun provideBiometricAuthorization(
        biometricAuthorizationImpl: BiometricAuthorizationImpl,
    ): BiometricAuthorization {
        return biometricAuthorizationImpl
    }

    @Provides
    fun provideId3Authorization(id3AuthorizationImpl: Id3AuthorizationImpl): Id3Authorization {
        return id3AuthorizationImpl
    }

    @Provides
    fun provideId3AuthorizationService(id3AuthorizationServiceImpl: Id3AuthorizationServiceImpl):
        Id3AuthorizationService {
        return id3AuthorizationServiceImpl
    }

    @Provides
    @Singleton
    fun providePrivateFolderConfigurable(privateFolderConfiguration: PrivateFolderConfiguration):
        PrivateFolderConfigurable {
        return privateFolderConfiguration
    }

    @Provides
    @Singleton
    fun providePrivateFolderFileService(privateFolderFileService: PrivateFolderFileServiceImpl): PrivateFolderFileService {
        return privateFolderFileService
    }

    @Provides
    @Singleton
    fun providePrivateFolderService(privateFolderServiceImpl: PrivateFolderServiceImpl): PrivateFolderService {
        return privateFolderServiceImpl
    }

    @Provides
    @Singleton
    fun providePrivateFolderSyncManager(privateFolderSyncManagerImpl: PrivateFolderSyncManagerImpl): PrivateFolderSyncManager {
        return privateFolderSyncManagerImpl
    }

    /**
     * A component can hold only one FolderItemTransferObservable binding, so adding a second
     * provider for that type makes Dagger report a duplicate binding.
     */
    @Provides
    @Singleton
    fun provideRestoreFolderItemTransferObservable(
        cloudAppRestoreFolderItemTransferObserver: CloudAppRestoreFolderItemTransferObserver,
    ): FolderItemTransferObservable = cloudAppRestoreFolderItemTransferObserver
}
