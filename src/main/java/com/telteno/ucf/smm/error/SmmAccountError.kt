package com.telteno.ucf.smm.error

/** Errors of the social media monitoring account calls: the service errors of the monitoring core. */
typealias SmmAccountError = com.telteno.ucf.core.errors.ServiceError
