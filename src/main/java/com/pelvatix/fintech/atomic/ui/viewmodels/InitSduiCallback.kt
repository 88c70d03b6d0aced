/*
 * Handles the result of the template download for TemplateViewModel and times it from a start time
 * taken before the request. On success it parses the response, calls setTemplateLastDownload and
 * then processes non-template components. On failure it only processes non-template components.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.content.Context

import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiError
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import java.util.concurrent.TimeUnit

import timber.log.Timber

internal class InitSduiCallback(
    private val networkStartTime: Long,
    private val viewModel: TemplateViewModel,
    private val context: Context,
    actionModel: ActionModel
) : ApiCallback(actionModel) {
    override suspend fun onSuccess(responseCode: Int, response: String) {
        val networkStopTime = System.nanoTime()
        Timber.tag("TemplateViewModel").d(
            "SUCCESS! templates downloaded in " +
                    "${TimeUnit.NANOSECONDS.toMillis(networkStopTime - networkStartTime)} ms"
        )
        viewModel.processSduiResponse(response)
        TemplateViewModel.setTemplateLastDownload(context)
        viewModel.processNonTemplateComponents(context)
        // Both paths end in INITIALIZED, so observers of the state flow move on whether or not the
        // download worked.
        viewModel._templatesProcessedStateFlow.value = TemplateViewModel.TemplateState.INITIALIZED
    }

    override suspend fun onFailed(error: ApiError) {
        Timber.tag("TemplateViewModel").d("FAIL: ${error.errorMessage}")
        viewModel.processNonTemplateComponents(context)
        viewModel._templatesProcessedStateFlow.value = TemplateViewModel.TemplateState.INITIALIZED
    }
}
