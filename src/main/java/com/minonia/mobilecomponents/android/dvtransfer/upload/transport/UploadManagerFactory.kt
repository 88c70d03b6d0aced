/*
 * Picks which UploadManager to hand out on each get() call by reading the async-upload feature
 * flag at that moment, so the choice can differ between calls. Both candidates come from
 * Providers, and whether the result is new or shared depends on how those Providers are scoped.
 * Only the enabled branch is logged.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvtransfer.constants.DvtConstant
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/** Returns either UploadManagerImpl or UploadQueue implementing UploadManager */
@Singleton
class UploadManagerFactory
@Inject
constructor(
  private val log: Log,
  private val uploadQueueProvider: Provider<UploadQueue>,
  private val uploadManagerProvider: Provider<UploadManagerImpl>,
  private val featureManager: FeatureManager,
) {

  companion object {
    private val LOG_TAG = UploadManagerFactory::class.simpleName
  }

  private fun isAsyncUploadEnabled(): Boolean =
    featureManager.isEnabled(DvtConstant.ASYNC_UPLOAD_IDENTIFIER)

  fun get(): UploadManager {
    return if (isAsyncUploadEnabled()) {
      log.d(LOG_TAG, "get() called with isAsyncUploadEnabled() true")
      uploadManagerProvider.get()
    } else {
      uploadQueueProvider.get()
    }
  }
}
