/*
 * Contract for one backup service: it exposes its transfers, registers observers, and starts or
 * stops its backup.
 */
package com.minonia.mobilecomponents.android.common.backup

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer

interface BackUpService {
  val backupTransfers: List<DataClassTransfer>
  fun register(backUpObserving: BackUpObserving)
  fun unregister(backUpObserving: BackUpObserving)
  fun startBackup()
  fun stopBackup()
}
