/*
 * Supplies a NabSyncServiceHandlerFactory that can be constructor-injected, with two create
 * overloads, one taking a NabCallback and one without, each declared to return a
 * NabSyncServiceHandler.
 */
package com.minonia.verizon.lockedfolder.nop

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.nab.callback.NabCallback

import javax.inject.Inject

class NopNabSyncServiceHandlerFactory @Inject constructor() : NabSyncServiceHandlerFactory {
    override fun create(callback: NabCallback?): NabSyncServiceHandler {
        TODO("Not yet implemented")
    }

    override fun create(): NabSyncServiceHandler {
        TODO("Not yet implemented")
    }
}
