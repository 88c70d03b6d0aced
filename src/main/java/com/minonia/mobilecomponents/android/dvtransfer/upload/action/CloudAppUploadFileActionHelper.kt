/*
 * Builds upload actions for the cloud app through a CloudAppUploadFileActionFactoryWrapper
 * obtained from its provider, and inherits the silent and network-configured creation methods from
 * UploadFileActionHelper. The base-class providers pass straight to the superclass, and only the
 * cloud-app provider is kept here.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.action

import android.content.Context
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.CloudAppUploadFileActionFactoryWrapper
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class CloudAppUploadFileActionHelper @Inject constructor(
    digitalVaultBackUpService: Provider<DigitalVaultBackUpService>,
    uploadFileActionFactoryWrapperProvider: Provider<UploadFileActionFactoryWrapper>,
    private val cloudAppUploadFileActionFactoryWrapperProvider: Provider<CloudAppUploadFileActionFactoryWrapper>
): UploadFileActionHelper(digitalVaultBackUpService, uploadFileActionFactoryWrapperProvider) {

    /**
     * The factory is fetched from its Provider on each call, and only the context is passed on.
     */
    fun newUploadFileAction(context: Context) =
        cloudAppUploadFileActionFactoryWrapperProvider.get().create(context)

}
