package com.telteno.ucf.deepfakedetection.api.model

/** Why a scan failed: the text to show and the kind of failure. */
data class ScanError(val message: String?, val reason: String)
