/*
 * A restore that takes observers, can be started and stopped, and exposes its DataClassTransfer.
 */
package com.minonia.mobilecomponents.android.common.restore

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer

interface RestoreServiceable {

    fun register(restoreObserving: RestoreObserving)
    fun startRestore()
    fun stopRestore()

    val restoreTransfer: DataClassTransfer
}
