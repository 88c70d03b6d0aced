/*
 * Adds a context-only create to the upload factory contract, which the cloud app helper calls.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory

import android.content.Context
import com.bridato.syncdrive.android.model.actions.UploadFileAction

interface CloudAppUploadFileActionFactoryWrapper: UploadFileActionFactoryWrapper {
    fun create(context: Context): UploadFileAction
}
