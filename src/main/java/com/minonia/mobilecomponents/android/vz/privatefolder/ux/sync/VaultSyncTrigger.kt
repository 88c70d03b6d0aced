/*
 * Single-method contract for starting a vault sync; each implementation decides what execute does.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync

interface VaultSyncTrigger {
    fun execute()
}
