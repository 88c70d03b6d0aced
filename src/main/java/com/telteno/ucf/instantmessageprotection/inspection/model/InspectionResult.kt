package com.telteno.ucf.instantmessageprotection.inspection.model

/**
 * The verdict of an inspection.
 */
data class InspectionResult(val inspectionId: String, val verdict: String, val scam: Boolean)
