package com.minonia.mobilecomponents.android.common.backup

interface BackUpObserving {
  fun onBackUpStarted(backUpService: BackUpService)

  /*
   * onBackUpProgress contains two params
   * backUpService: Provides information about the back up service that reported the progress
   * progress: the reported progress
   */
  fun onBackUpProgress(backUpService: BackUpService, progress: Float)

  fun onContentTransferCompleted(backUpService: BackUpService)

  /**
   * The error is one of the BackUpError code constants.
   */
  fun onBackUpFailed(backUpService: BackUpService, error: Int)

  fun onBackUpCompleted(backUpService: BackUpService)
}
