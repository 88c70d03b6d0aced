package com.minonia.verizon.lockedfolder.nop

import android.content.Context
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper
import javax.inject.Inject

/**
 * Upload action factory for builds without the generic upload flow: the locked folder creates its
 * upload actions through the private folder factory, so asking this one for an action is a wiring
 * error and is reported as such.
 */
class NopUploadFileActionFactoryWrapperImpl @Inject constructor() : UploadFileActionFactoryWrapper {

    override fun create(context: Context, useWifiOnly: Boolean, manualNoWiFiOverride: Boolean): UploadFileAction =
        throw UnsupportedOperationException(MESSAGE)

    override fun create(context: Context, isSilent: Boolean): UploadFileAction =
        throw UnsupportedOperationException(MESSAGE)

    private companion object {
        const val MESSAGE = "Upload actions are created by the private folder upload factory"
    }
}
