package com.telteno.ucf.deepfakedetection.core.analysis

/** One image analysis as its caller follows it: where the analysis stands. */
class AnalysisTask(private val state: AnalysisState) {
    fun state(): AnalysisState = state

    override fun equals(other: Any?): Boolean = other is AnalysisTask && other.state == state
    override fun hashCode(): Int = state.hashCode()
    override fun toString(): String = "AnalysisTask(state=$state)"
}

/** Where an image analysis stands. */
sealed class AnalysisState {
    /** The image is being sent; [progress] is the part sent so far, null while unknown. */
    class Uploading(private val progress: Float? = null) : AnalysisState() {
        fun progress(): Float? = progress
        override fun equals(other: Any?): Boolean = other is Uploading && other.progress == progress
        override fun hashCode(): Int = progress?.hashCode() ?: 0
        override fun toString(): String = "Uploading(progress=$progress)"
    }

    /** The service is analysing the image. */
    data object Analyzing : AnalysisState()

    /** The analysis is done. */
    class Completed(private val result: AnalysisResult) : AnalysisState() {
        fun result(): AnalysisResult = result
        override fun equals(other: Any?): Boolean = other is Completed && other.result == result
        override fun hashCode(): Int = result.hashCode()
        override fun toString(): String = "Completed(result=$result)"
    }

    /** The analysis was cancelled. */
    data object Canceled : AnalysisState()
}

/** Scores of an analysed image; [faceResults] is null when the service gave no face data. */
data class AnalysisResult(
    private val deepfakeScore: Double,
    private val aiGeneratedScore: Double,
    private val faceResults: List<FaceResult>? = null,
) {
    fun deepfakeScore(): Double = deepfakeScore
    fun aiGeneratedScore(): Double = aiGeneratedScore
    fun faceResults(): List<FaceResult>? = faceResults
}

/** A face found in the image, where it is and how likely it is faked. */
data class FaceResult(private val dimension: FaceDimension, private val score: Double) {
    fun dimension(): FaceDimension = dimension
    fun score(): Double = score
}

/** Edges of a face in the image. */
data class FaceDimension(
    private val top: Float,
    private val right: Float,
    private val bottom: Float,
    private val left: Float,
) {
    fun top(): Float = top
    fun right(): Float = right
    fun bottom(): Float = bottom
    fun left(): Float = left
}
