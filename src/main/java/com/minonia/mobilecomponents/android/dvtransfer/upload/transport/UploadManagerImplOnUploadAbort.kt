/*
 * Handles an upload abort by running doCancelAll(false) on the manager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

internal suspend fun UploadManagerImpl.cancelAllOnUploadAbort() {
  doCancelAll(false)
}
