/*
 * Gathers the session JSON fillers from three service locators on the first invoke, so none of
 * them is touched before then, and returns that same array afterwards.
 */
package com.instabug.apm.di

import com.instabug.apm.appflow.di.AppFlowServiceLocator
import com.instabug.apm.compose.compose_spans.ComposeSpansServiceLocator
import com.instabug.apm.networking.mapping.sessions.SessionFeatureJsonFiller

class SessionJSONFillersProvider : Provider<Array<SessionFeatureJsonFiller>> {

    private val fillers by lazy {
        // The array is shared, so any change to its elements is seen by every later caller.
        arrayOf<SessionFeatureJsonFiller>(
            ServiceLocator.getUiTracesSessionFeatureJsonFiller(),
            ComposeSpansServiceLocator.getSessionFeatureJsonFiller(),
            AppFlowServiceLocator.appFlowAndExecutionTracesSessionJsonFiller
        )
    }

    override fun invoke() = fillers
}
