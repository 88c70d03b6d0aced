/*
 * Adapts the contacts sync manager to the generic BackUpService interface: starting and stopping a
 * backup launch or cancel a sync, and observer registration is forwarded to the sync helper's
 * observer store. On construction it links the weakly held store to this service and hands it to
 * the helper, so store callbacks report this service as their source. launchSync receives whatever
 * initiator type was last set, 1 by default.
 */
package com.minonia.nab.sync

import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer

import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContactService @Inject constructor(
    private val nabSyncManager: NabSyncManager,
    private val contactsObserverStore: WeakReference<ContactsObserverStore>
) : BackUpService {

    private var syncInitiatorType: Int = 1

    init {
        initContactsObserverStore()
    }

    private fun initContactsObserverStore() {
        // If the store has already been collected, neither link is made, and register and
        // unregister do nothing while the helper holds no store.
        contactsObserverStore.get()?.let { contactsObserverStore ->
            contactsObserverStore.setBackupService(this)
            nabSyncManager.nabASyncHelper.setContactObserverStore(contactsObserverStore)
        }
    }

    override val backupTransfers: List<DataClassTransfer> get() {
        // A new single-entry list is built on every read.
        val dataClassTypeTransfer: MutableList<DataClassTransfer> = ArrayList()
        dataClassTypeTransfer.add(DataClassTransfer(2L, 0L))
        return dataClassTypeTransfer
    }

    override fun register(backUpObserving: BackUpObserving) {
        nabSyncManager.nabASyncHelper.contactsObserverStore?.register(backUpObserving)
    }

    fun setSyncInitiatorType(syncInitiatorType: Int) {
        this.syncInitiatorType = syncInitiatorType
    }

    override fun startBackup() {
        nabSyncManager.launchSync(syncInitiatorType)
    }

    override fun stopBackup() {
        nabSyncManager.cancelSync()
    }

    override fun unregister(backUpObserving: BackUpObserving) {
        nabSyncManager.nabASyncHelper.contactsObserverStore?.unregister(backUpObserving)
    }
}
