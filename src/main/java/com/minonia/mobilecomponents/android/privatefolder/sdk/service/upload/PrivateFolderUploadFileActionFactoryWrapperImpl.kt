/*
 * Adapts PrivateFolderUploadFileActionFactory to the UploadFileActionFactoryWrapper interface.
 * Code that asks for that interface then receives private-folder actions typed as plain
 * UploadFileAction. As a singleton, it reuses one injected factory for every call.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload

import android.content.Context
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrivateFolderUploadFileActionFactoryWrapperImpl @Inject
constructor(
    private val headlessUploadFileActionFactory: PrivateFolderUploadFileActionFactory,
) : UploadFileActionFactoryWrapper {
    // Always creates a non-silent action and passes both Wi‑Fi flags through unchanged.
    override fun create(
        context: Context,
        useWifiOnly: Boolean,
        manualNoWiFiOverride: Boolean,
    ): UploadFileAction {
        return headlessUploadFileActionFactory.create(
            context = context,
            isSilent = false,
            useWifiOnly = useWifiOnly,
            manualNoWiFiOverride = manualNoWiFiOverride,
        )
    }

    // Goes through the two-argument factory overload, so useWifiOnly and manualNoWiFiOverride both
    // end up false.
    override fun create(context: Context, isSilent: Boolean): UploadFileAction {
        return headlessUploadFileActionFactory.create(context, isSilent)
    }
}
