/*
 * Declares the Dagger assisted factory for PrivateFolderUploadFileAction. Dagger generates the
 * four-argument create, and the two shorter overloads call it with the missing flags set to false.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload

import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
abstract class PrivateFolderUploadFileActionFactory {

    abstract fun create(
        context: Context,
        @Assisted("isSilent") isSilent: Boolean,
        @Assisted("useWifiOnly") useWifiOnly: Boolean,
        @Assisted("manualNoWiFiOverride") manualNoWiFiOverride: Boolean,
    ): PrivateFolderUploadFileAction

    /**
     * For example, create(ctx, true) gives a silent action with useWifiOnly and
     * manualNoWiFiOverride both false.
     */
    fun create(context: Context, isSilent: Boolean): PrivateFolderUploadFileAction {
        return create(context = context, isSilent = isSilent, useWifiOnly = false, manualNoWiFiOverride = false)
    }

    /**
     * Creates an action that is not silent, with no Wi‑Fi restriction and no override.
     */
    fun create(context: Context): PrivateFolderUploadFileAction {
        return create(context = context, isSilent = false, useWifiOnly = false, manualNoWiFiOverride = false)
    }
}
