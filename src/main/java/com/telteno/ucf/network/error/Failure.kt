package com.telteno.ucf.network.error

import com.telteno.ucf.pedestal.core.backend.model.ErrorInfo

/** A failed backend call: the error [code], its [detail] and the backend's error [info]. */
abstract class Failure(open val code: String, open val detail: String?) {
    abstract val info: ErrorInfo
}
