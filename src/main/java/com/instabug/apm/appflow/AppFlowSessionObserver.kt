/*
 * Forwards each new session start, with the last session if any, to the app flow new-session use
 * case on an executor.
 */
package com.instabug.apm.appflow

import com.instabug.apm.appflow.usecases.UseCase
import com.instabug.apm.di.Provider
import com.instabug.apm.handler.session.APMSessionObserver
import com.instabug.library.model.common.Session
import java.util.concurrent.Executor

internal class AppFlowSessionObserver(
    private val executorProvider: Provider<Executor>,
    private val appFlowNewSessionUseCaseProvider: Provider<UseCase<Pair<Session, Session?>, Unit>?>
): APMSessionObserver {
    override fun onNewSessionStarted(runningSession: Session, lastSession: Session?) {
        // The executor and the use case are fetched per call, and a null use case means nothing
        // runs.
        executorProvider().execute {
            appFlowNewSessionUseCaseProvider()?.invoke(runningSession to lastSession)
        }
    }
}
