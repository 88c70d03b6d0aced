/*
 * Declares two factory overloads: one takes explicit Wi-Fi-only and manual override flags, and the
 * other takes only a silent flag.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory

import android.content.Context
import com.bridato.syncdrive.android.model.actions.UploadFileAction

interface UploadFileActionFactoryWrapper {
    fun create(context: Context,
               useWifiOnly: Boolean,
               manualNoWiFiOverride: Boolean): UploadFileAction

    fun create(context: Context, isSilent: Boolean): UploadFileAction
}
