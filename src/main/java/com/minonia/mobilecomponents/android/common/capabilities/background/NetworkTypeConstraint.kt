/*
 * Network conditions that a background task may require before running.
 */
package com.minonia.mobilecomponents.android.common.capabilities.background

enum class NetworkTypeConstraint {
  NOT_REQUIRED,
  CONNECTED,
  UNMETERED,
  NOT_ROAMING,
  METERED,
}
