/*
 * Builds the POST that creates files in a named repository for the configured user and turns the
 * reply into a FileCreateResponse. Construction registers three network error strategies derived
 * from ErrorHandlingParameters. The body comes from FileCreateBody.Factory, and the path comes
 * from DvConfigurable settings read on each access. Callers obtain instances through the assisted
 * Factory, which combines caller arguments with injected dependencies.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.Body
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.impl.PostRequest
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors.BadRequestErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors.ConflictErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors.NotFoundErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters.ErrorHandlingParameters
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import okhttp3.ResponseBody

class FileCreateRequest @AssistedInject constructor(
  @Assisted private val repositoryName: String,
  @Assisted private val files: List<FileCreateModel>,
  @Assisted private val errorParameters: ErrorHandlingParameters,
  private val configuration: DvConfigurable,
  private val fileCreateBodyFactory: FileCreateBody.Factory,
) : PostRequest<FileCreateResponse>() {

  /**
   * Registers one strategy each for bad request, conflict and not found, in that order, when the
   * request is constructed.
   */
  init {
    addNetworkErrorStrategy(createBadRequestErrorStrategy())
    addNetworkErrorStrategy(createConflictErrorStrategy())
    addNetworkErrorStrategy(createNotFoundErrorStrategy())
  }

  /**
   * For example, 202 parses the body as a Job and yields Ongoing; any other code, such as 200 or
   * 201, parses it as Files and yields Created.
   */
  override fun convertResponse(code: Int, responseBody: ResponseBody): FileCreateResponse {
    // 202 Accepted: the server answers with a job that is still running
    return if (code == 202) createOngoingResponse(responseBody)
    else createFinishedResponse(responseBody)
  }

  /**
   * Bad request and not found share the same retry limit, maxRetriesFor40xErrors.
   */
  private fun createBadRequestErrorStrategy() = BadRequestErrorStrategy(
      errorParameters.maxRetriesFor40xErrors
  )

  /**
   * Receives the retry count and delay in milliseconds set aside for DV error 2301.
   */
  private fun createConflictErrorStrategy() = ConflictErrorStrategy(
      errorParameters.maxRetriesForDvError2301,
      errorParameters.retryDelayTimeForDvError2301Millis
  )

  private fun createFinishedResponse(responseBody: ResponseBody): FileCreateResponse.Created {
    val files = xmlResponseBodyConverter.convert(responseBody, Files::class.java)
    return FileCreateResponse.Created(files)
  }

  /**
   * Besides the shared 40x retry limit, this strategy receives the action configured for DV error
   * 2100.
   */
  private fun createNotFoundErrorStrategy() = NotFoundErrorStrategy(
      errorParameters.maxRetriesFor40xErrors,
      errorParameters.actionForDvError2100
  )

  private fun createOngoingResponse(responseBody: ResponseBody): FileCreateResponse.Ongoing {
    val job = xmlResponseBodyConverter.convert(responseBody, Job::class.java)
    return FileCreateResponse.Ongoing(job)
  }

  /**
   * Built anew on every read from the file list, so each access calls the factory again.
   */
  override val body: Body
        get() {
    return fileCreateBodyFactory.create(files)
  }

  /**
   * Both paths embed the user uid and repository name and request asyncSupported; only
   * conflictSolve differs, copyifdifferent when copyIfDifferentEnabled is true, otherwise copy.
   */
  override val urlPath: String
        get() {
    return if (configuration.copyIfDifferentEnabled)
      "/user/${configuration.userUid}/repository/$repositoryName/file?conflictSolve=copyifdifferent&asyncSupported=true"
    else
      "/user/${configuration.userUid}/repository/$repositoryName/file?conflictSolve=copy&asyncSupported=true"
  }

  /**
   * Dagger supplies configuration and the body factory; callers provide only these three assisted
   * values.
   */
  @AssistedFactory
  interface Factory {
    fun create(
      repositoryName: String,
      files: List<FileCreateModel>,
      errorParameters: ErrorHandlingParameters
    ): FileCreateRequest
  }
}
