package com.telteno.ucf.service.state

import com.telteno.ucf.pedestal.common.error.model.ErrorInfo

/**
 * An error about an item: the item's kind ([primaryName]) and, when known, its identifier
 * ([secondaryName]), with the [ErrorInfo] it is reported as.
 */
abstract class ErrorState(
    val primaryName: String,
    open val secondaryName: String?
) {
    abstract fun errorInfo(): ErrorInfo
}
