package com.telteno.ucf.deepfakedetection.api.model

/** Why the scan in progress could not be read: the text and the error code of the service. */
data class StatusError(val message: String?, val code: String? = null)
