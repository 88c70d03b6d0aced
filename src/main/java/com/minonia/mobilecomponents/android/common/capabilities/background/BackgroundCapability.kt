/*
 * Capability describing a scheduled background job: its work id, worker class name, repeat and
 * initial delay intervals, and optional constraints.
 */
package com.minonia.mobilecomponents.android.common.capabilities.background

import com.minonia.mobilecomponents.android.common.service.Capability

interface BackgroundCapability : Capability {
  val backgroundWorkId: String
  val backgroundTaskClassName: String
  val repeatInterval: Long
  val initialDelayInterval: Long
  val taskConstraints: BackgroundTaskConstraints?
}
