/*
 * Converts a task from the detection core into the SDK's public DeepfakeDetectionTask. The core
 * task's current state is read once and mapped to the matching public state. On completion, the
 * core result is also rebuilt into the public result types, including any detected faces.
 */
package com.telteno.sdk.fssdk.internal.deepfake

import com.telteno.sdk.fssdk.DeepfakeDetectionFaceDimension
import com.telteno.sdk.fssdk.DeepfakeDetectionFaceResult
import com.telteno.sdk.fssdk.DeepfakeDetectionResult
import com.telteno.sdk.fssdk.DeepfakeDetectionState
import com.telteno.sdk.fssdk.DeepfakeDetectionTask
import com.telteno.ucf.deepfakedetection.core.analysis.AnalysisTask
import com.telteno.ucf.deepfakedetection.core.analysis.AnalysisResult
import com.telteno.ucf.deepfakedetection.core.analysis.AnalysisState

fun toDeepfakeDetectionTask(state: AnalysisTask): DeepfakeDetectionTask {
    // The inner s is the core state, smart-cast in each branch so that progress or result can be
    // read. The outer s holds the mapped public state.
    val s = when (val s = state.state()) {
        is AnalysisState.Analyzing -> DeepfakeDetectionState.Analyzing
        is AnalysisState.Uploading -> DeepfakeDetectionState.Uploading(s.progress())
        is AnalysisState.Completed -> DeepfakeDetectionState.Completed(result = s.result().toDetectionResult())
        is AnalysisState.Canceled -> DeepfakeDetectionState.Canceled
    }

    // The task wraps only the state captured above, so later changes to the core task are not
    // reflected in it.
    return DeepfakeDetectionTask(s)
}

/**
 * The deepfake score and the AI-generated score become the two confidences. If faceResults() is
 * null, detectedFaces stays null rather than becoming an empty list. Each face's score becomes its
 * confidence, and its four box edges are copied unchanged.
 */
private fun AnalysisResult.toDetectionResult(): DeepfakeDetectionResult =
    DeepfakeDetectionResult(
        deepfakeConfidence = deepfakeScore(),
        aiGeneratedConfidence = aiGeneratedScore(),
        detectedFaces = faceResults()?.map { faceResult ->
            DeepfakeDetectionFaceResult(
                dimension = faceResult.dimension().let { face ->
                    DeepfakeDetectionFaceDimension(
                        top = face.top(),
                        right = face.right(),
                        bottom = face.bottom(),
                        left = face.left()
                    )
                },
                confidence = faceResult.score(),
            )
        },
    )
