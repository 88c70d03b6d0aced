/*
 * Notified with a task's identifier and result once it is submitted.
 */
package com.minonia.mobilecomponents.android.common.capabilities.background

interface BackgroundTaskObserver {
  // identifier - Task(Worker) Identifier
  fun taskSubmitted(identifier: String, result: String)
}
