/*
 * True for every ProtectionManager state other than OFFLINE_WAIT, compared by equality.
 */
package com.telteno.ucf.feature.protection

internal fun isNotOfflineWait(value: ProtectionManager.State) =
    value != ProtectionManager.State.OFFLINE_WAIT
