/*
 * Singleton entry point for the file-create call. It builds a FileCreateRequest through the
 * injected assisted factory, using the caller's repository name, file list and error parameters.
 * It then wraps that request with createDefaultExecutorFor from BaseSubApiBrowser and hands the
 * resulting executor back to the caller.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file

import com.minonia.mobilecomponents.android.dvapi.apis.base.BaseSubApiBrowser
import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters.ErrorHandlingParameters
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.dvapi.executor.RequestExecutor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FileApiBrowser @Inject constructor(
  params: BaseBrowserParams,
  private val fileCreateRequestFactory: FileCreateRequest.Factory
) : BaseSubApiBrowser(params) {

  /**
   * Each call builds a new request, so its error strategies, body and URL reflect these arguments;
   * named arguments map errorHandlingParameters onto the factory's errorParameters.
   */
  fun fileCreate(
    repositoryName: String,
    files: List<FileCreateModel>,
    errorHandlingParameters: ErrorHandlingParameters
  ): RequestExecutor<FileCreateResponse> {
    return createDefaultExecutorFor(
        fileCreateRequestFactory.create(
            repositoryName = repositoryName,
            files = files,
            errorParameters = errorHandlingParameters
        )
    )
  }
}
