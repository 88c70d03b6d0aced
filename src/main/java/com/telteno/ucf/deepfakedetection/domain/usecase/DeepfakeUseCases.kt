/*
 * Turns the repository's event flows for image analysis, URL analysis and the quota into Event
 * values that callers collect. Each use case maps events one to one: Loading stays Loading,
 * Success data is converted, and Failure and Error both become Event.Error. The two analysis paths
 * share toAnalysisTask for results and apiErrorOf for failures, so they report progress and errors
 * the same way.
 */
package com.telteno.ucf.deepfakedetection.domain.usecase

import android.graphics.Bitmap
import com.telteno.ucf.deepfakedetection.a.e.ScoreLabel
import com.telteno.ucf.deepfakedetection.core.analysis.AnalysisResult
import com.telteno.ucf.deepfakedetection.core.analysis.AnalysisState
import com.telteno.ucf.deepfakedetection.core.analysis.AnalysisTask
import com.telteno.ucf.deepfakedetection.domain.model.ImageAnalysisResult
import com.telteno.ucf.deepfakedetection.domain.model.ImageProcessingResult
import com.telteno.ucf.deepfakedetection.domain.model.ProcessingStatus
import com.telteno.ucf.deepfakedetection.domain.model.QuotaInfo
import com.telteno.ucf.deepfakedetection.domain.model.QuotaResult
import com.telteno.ucf.deepfakedetection.error.ImageErrorDetail
import com.telteno.ucf.deepfakedetection.error.QuotaError
import com.telteno.ucf.deepfakedetection.error.RemoteErrorDetail
import com.telteno.ucf.deepfakedetection.error.apiErrorOf
import com.telteno.ucf.deepfakedetection.errors.SummaryError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.events.Event
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.DeepfakeDetectionRepository

/** Analyses an image on the device; the flow reports the upload, the analysis and its result. */
class ImageAnalysisUseCase(private val repository: DeepfakeDetectionRepository) {
    /**
     * The error depends only on the failure's reason: apiErrorOf gives ApiError.Network for
     * "Network" and ApiError.Unknown with the message for anything else. Progress arrives through
     * Success, not Loading; for example a Success whose status is InProgress(progress = 40f)
     * becomes Uploading(40f), while InProgress with no progress becomes Analyzing.
     */
    fun analyze(image: Bitmap): Flow<Event<ImageAnalysisResult, ImageErrorDetail>> =
        repository.scanBitmap(image).map { event ->
            when (event) {
                is DeviceAdminEvents.Success -> Event.Success(event.data.toAnalysisTask())
                is DeviceAdminEvents.Failure -> Event.Error(ImageErrorDetail.Api(apiErrorOf(event.error.reason, event.error.message)))
                is DeviceAdminEvents.Loading -> Event.Loading()
                is DeviceAdminEvents.Error -> Event.Error(ImageErrorDetail.Api(apiErrorOf(event.error.reason, event.error.message)))
            }
        }
}

/** Analyses the image at a URL; the flow reports the analysis and its result. */
class RemoteImageUseCase(private val repository: DeepfakeDetectionRepository) {
    /**
     * Same mapping as the device image path, starting from repository.scanUrl and wrapping
     * failures in RemoteErrorDetail instead.
     */
    fun analyze(url: URL): Flow<Event<ImageAnalysisResult, RemoteErrorDetail>> =
        repository.scanUrl(url).map { event ->
            when (event) {
                is DeviceAdminEvents.Success -> Event.Success(event.data.toAnalysisTask())
                is DeviceAdminEvents.Failure -> Event.Error(RemoteErrorDetail.Api(apiErrorOf(event.error.reason, event.error.message)))
                is DeviceAdminEvents.Loading -> Event.Loading()
                is DeviceAdminEvents.Error -> Event.Error(RemoteErrorDetail.Api(apiErrorOf(event.error.reason, event.error.message)))
            }
        }
}

/** Reads the analysis allowance of the account. */
class QuotaUseCase(private val repository: DeepfakeDetectionRepository) {
    /**
     * Each event of repository.events() is mapped on its own. The service's total becomes
     * QuotaInfo's limit, so total 10 and used 3 give QuotaInfo(used = 3, limit = 10).
     */
    fun execute(input: Unit): Flow<Event<QuotaResult, QuotaError>> =
        repository.events().map { event ->
            when (event) {
                is DeviceAdminEvents.Success ->
                    Event.Success(QuotaResult(QuotaInfo(used = event.data.used, limit = event.data.total)))
                is DeviceAdminEvents.Failure -> Event.Error(event.error.toQuotaError())
                is DeviceAdminEvents.Loading -> Event.Loading()
                is DeviceAdminEvents.Error -> Event.Error(event.error.toQuotaError())
            }
        }

    /**
     * Only Status keeps a status code, as ErrorResponse, with text taken from detail, else
     * message, else "Unknown error."; Status(message = "Bad", statusCode = 429, detail = null)
     * gives ErrorResponse("Bad", 429). Every other case becomes Unknown, dropping its code and
     * detail, and Empty gets fixed text.
     */
    private fun SummaryError.toQuotaError(): QuotaError = when (this) {
        is SummaryError.Empty -> QuotaError.Unknown("Empty response")
        is SummaryError.Failed -> QuotaError.Unknown(message)
        is SummaryError.Denied -> QuotaError.Unknown(message)
        is SummaryError.Status -> QuotaError.ErrorResponse(detail ?: message ?: "Unknown error.", statusCode)
        is SummaryError.Generic -> QuotaError.Unknown(message)
    }
}

/**
 * The analysis task for a scan status: no upload progress yet or an upload under way counts as
 * uploading, a running scan without progress as analysing. A completed scan carries its
 * strongest finding under the score it measures.
 */
internal fun ImageProcessingResult.toAnalysisTask(): AnalysisTask = AnalysisTask(
    when (val s = status) {
        is ProcessingStatus.Pending -> AnalysisState.Uploading()
        is ProcessingStatus.InProgress -> if (s.progress != null) AnalysisState.Uploading(s.progress) else AnalysisState.Analyzing
        is ProcessingStatus.Completed -> AnalysisState.Completed(
            AnalysisResult(
                deepfakeScore = if (s.detection.label == ScoreLabel.DEEPFAKE) s.detection.score else 0.0,
                aiGeneratedScore = if (s.detection.label == ScoreLabel.AI_GENERATED) s.detection.score else 0.0,
            )
        )
        is ProcessingStatus.Cancelled -> AnalysisState.Canceled
    }
)
