/*
 * Callback that reports a background task's final status string and any throwables.
 */
package com.minonia.mobilecomponents.android.common.backgroundtask

interface BackgroundTaskCompletion {
  fun onBackgroundTaskCompleted(taskStatus: String, vararg throwable: Throwable)
}
