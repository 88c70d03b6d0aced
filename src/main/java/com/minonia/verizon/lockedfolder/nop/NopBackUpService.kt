/*
 * Presents a backup service that has no transfers and never starts or stops anything. Observers
 * passed to register are not kept, so they are never notified.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopBackUpService @Inject constructor() : BackUpService {
    /**
     * The getter builds a new empty ArrayList on each read, so two reads never return the same
     * object.
     */
    override val backupTransfers: List<DataClassTransfer>
        get() = ArrayList()

    override fun register(backUpObserving: BackUpObserving) = Unit

    override fun unregister(backUpObserving: BackUpObserving) = Unit

    override fun startBackup() = Unit

    override fun stopBackup() = Unit
}
