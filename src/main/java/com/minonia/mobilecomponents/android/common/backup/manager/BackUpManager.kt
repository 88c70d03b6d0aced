/*
 * Keeps one BackUpService per data class type and passes observer registration, start and stop
 * calls on to every stored service. Each pass holds the map's lock, because iterating a
 * synchronized map's values is not itself synchronized.
 */
package com.minonia.mobilecomponents.android.common.backup.manager

import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import java.util.Collections
import java.util.LinkedHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BackUpManager @Inject constructor() {
  /**
   * LinkedHashMap keeps insertion order, so services are started, stopped and notified in the
   * order their keys were first set.
   */
  private var backUpServices: MutableMap<Long, BackUpService> =
      Collections.synchronizedMap(LinkedHashMap())

  internal fun backUpService(dataClassType: Long): BackUpService? {
    return backUpServices[dataClassType]
  }

  internal fun register(backUpObserving: BackUpObserving) {
    synchronized(backUpServices) {
      backUpServices.values.forEach { it.register(backUpObserving) }
    }
  }

  /**
   * A null service leaves the map unchanged; a non-null one replaces any earlier service for the
   * same type.
   */
  internal fun setBackUpService(dataClassType: Long, backUpService: BackUpService?) {
    synchronized(backUpServices) {
      if (backUpService != null) {
        backUpServices[dataClassType] = backUpService
      }
    }
  }

  internal fun startBackUp() {
    synchronized(backUpServices) {
      backUpServices.values.forEach { it.startBackup() }
    }
  }

  internal fun stopBackUp() {
    synchronized(backUpServices) {
      backUpServices.values.forEach { it.stopBackup() }
    }
  }

  internal fun unregister(backUpObserving: BackUpObserving) {
    synchronized(backUpServices) {
      backUpServices.values.forEach { it.unregister(backUpObserving) }
    }
  }
}
