package com.telteno.ucf.deepfakedetection.domain.model

import com.telteno.ucf.deepfakedetection.core.analysis.AnalysisTask

/** Progress or result of an image analysis, as the analysis use cases report it. */
typealias ImageAnalysisResult = AnalysisTask
