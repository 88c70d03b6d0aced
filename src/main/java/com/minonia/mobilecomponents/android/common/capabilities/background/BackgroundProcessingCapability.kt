/*
 * Capability that takes its background work id from the identifier's raw value and returns the
 * constructor's class name and constraints unchanged; it starts enabled with no child
 * capabilities.
 */
package com.minonia.mobilecomponents.android.common.capabilities.background

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier

class BackgroundProcessingCapability(
  override var identifier: CapabilityIdentifier,
  private val backgroundWorkTaskClassName: String,
  override val initialDelayInterval: Long,
  override val repeatInterval: Long,
  private val constraints: BackgroundTaskConstraints? = null
) : BackgroundCapability {
  override var childCapabilities: List<Capability> = emptyList()
  override var isEnabled: Boolean = true
  /**
   * Computed on each read, so reassigning identifier changes the work id.
   */
  override val backgroundWorkId: String
    get() = identifier.rawValue
  override val backgroundTaskClassName: String
    get() = backgroundWorkTaskClassName

  override val taskConstraints: BackgroundTaskConstraints?
    get() = constraints
}
