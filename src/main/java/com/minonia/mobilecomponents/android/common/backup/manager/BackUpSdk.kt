/*
 * Public facade that forwards every call unchanged to the injected BackUpManager, whose members
 * are internal to its module.
 */
package com.minonia.mobilecomponents.android.common.backup.manager

import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import javax.inject.Inject

class BackUpSdk @Inject constructor(
  private var backUpManager: BackUpManager
) {

  fun backUpService(dataClassType: Long): BackUpService? =
    backUpManager.backUpService(dataClassType)

  /**
   * Attaches the observer only to services already set, so call setBackUpService first.
   */
  fun register(backUpObserving: BackUpObserving) {
    backUpManager.register(backUpObserving)
  }

  /**
   * Passing null keeps any existing service for this type in place.
   */
  fun setBackUpService(dataClassType: Long, backUpService: BackUpService?) {
    backUpManager.setBackUpService(dataClassType, backUpService)
  }

  fun startBackUp() {
    backUpManager.startBackUp()
  }

  fun stopBackUp() {
    backUpManager.stopBackUp()
  }

  fun unregister(backUpObserving: BackUpObserving) {
    backUpManager.unregister(backUpObserving)
  }
}
