/*
 * Declares a factory that creates a UserEndPointTask from a callback, a config request and the
 * allowedRetry and fromHux flags.
 */
package com.bridato.syncdrive.android.model.tasks

import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback
import com.minonia.android.snc.SncConfigRequest

interface UserEndPointTaskFactory {
    fun create(callback: GuiCallback<SnsAuthToken>,sncConfigRequest: SncConfigRequest,allowedRetry: Boolean,fromHux:Boolean):UserEndPointTask
}
