package com.telteno.ucf.deepfakedetection.domain.model

import com.telteno.ucf.deepfakedetection.a.e.ImageQuota
import com.telteno.ucf.deepfakedetection.a.e.ScoreLabel
import com.telteno.ucf.deepfakedetection.a.e.TaskStatus
import com.telteno.ucf.deepfakedetection.api.model.ScoreResponse

/** Status of a task as the detection service reports it. */
typealias ScanState = TaskStatus

/** The detection service's answer about a task. */
typealias ScanResponse = ScoreResponse

/** The analysis allowance of the account: how many images it may analyse and has analysed. */
typealias ImageScanSummary = ImageQuota

/** One image analysis task of the image processing service. */
data class ScanRequest(val taskId: String)

/** A task of the URL-driven processing path. */
data class ProcessingRequest(val taskId: String)

/** How far a task is. */
sealed class ScanProgress {
    data object Pending : ScanProgress()

    /** Running; [progress] is the upload progress in percent, null when the service gives none. */
    data class Running(val progress: Float? = null) : ScanProgress()

    /** Finished with the scores of the image. */
    data class Completed(val deepfakeScore: Double, val aiGeneratedScore: Double) : ScanProgress()

    data object Cancelled : ScanProgress()
}

/** Status of a task published by the image processing service. */
data class ScanStatus(val request: ScanRequest, val progress: ScanProgress)

/** The strongest finding of an analysis: what it measures and its score. */
data class Detection(val label: ScoreLabel, val score: Double)

/** Status of a scan as its caller sees it. */
sealed class ProcessingStatus {
    data object Pending : ProcessingStatus()
    data class InProgress(val progress: Float? = null) : ProcessingStatus()
    data class Completed(val detection: Detection) : ProcessingStatus()
    data object Cancelled : ProcessingStatus()
}

/** Progress or result of one image scan. */
data class ImageProcessingResult(val taskId: String, val status: ProcessingStatus)
