/*
 * Wraps an AnalysisFailure as the failure outcome of an analysis.
 */
package com.telteno.ucf.deepfakedetection.analysis

sealed class AnalysisResult {
    data class AnalysisError(val error: AnalysisFailure) : AnalysisResult()
}
