/*
 * Contract for registering processing or refresh work by task identifier and worker class name,
 * each with a completion callback, and for cancelling work by identifier.
 */
package com.minonia.mobilecomponents.android.common.backgroundtask

interface BackgroundTaskProvidable {
  fun registerProcessingClass(
    taskIdentifier: String,
    workerTaskClassName: String,
    completion: BackgroundTaskCompletion
  )

  fun registerRefreshClass(
    taskIdentifier: String,
    workerTaskClassName: String,
    completion: BackgroundTaskCompletion
  )

  fun cancel(taskIdentifier: String)
}
