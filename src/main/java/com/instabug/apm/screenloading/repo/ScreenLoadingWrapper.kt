package com.instabug.apm.screenloading.repo

import com.instabug.apm.handler.uitrace.uiloading.UiLoadingMetricHandler

/**
 * Wrapper class to hold a [UiLoadingMetricHandler] and its corresponding milatia id.
 */
internal data class ScreenLoadingWrapper(
    val uiLoadingMetricHandler: UiLoadingMetricHandler,
    var milaTiaId: Long
)
