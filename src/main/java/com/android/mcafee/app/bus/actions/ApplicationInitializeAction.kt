/*
 * Starts the SDK framework off the calling thread. run stores the Application as appContext and
 * submits a task to the shared background executor. It then signals the action finished right
 * away, without waiting for initialization. The task casts appContext to BaseApplication and
 * passes that application's framework builder and blueprint to the SDK singleton's initialize.
 */
package com.android.mcafee.app.bus.actions

import android.app.Application
import android.content.Context

import com.android.mcafee.app.BaseApplication
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.Tracer
import com.zenrivio.sdk.framework.core.Sdk

class ApplicationInitializeAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    /**
     * Null until onEventReceived assigns it, which happens before the background task is
     * submitted, so the task sees it set.
     */
    private var appContext: Context? = null

    private fun initializeFramework(application: BaseApplication) {
        Tracer.d(TAG, "initializeFramework called")
        val bp = application.getFrameworkBuilder(application)
        val blueprint = application.getFrameworkBlueprint()
        Sdk.getInstance().initialize(appContext, bp, blueprint);
        Tracer.d(TAG, "initializeFramework completed")
    }

    private fun initializeWithAppContext() {
        // The cast throws if the Application is not a BaseApplication. Because it runs on the
        // executor, that failure happens off the action's thread.
        initializeFramework(appContext as BaseApplication)
    }

    private fun onEventReceived(event: Command) {

        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onHandle notified, event:$event")
        }

        appContext = application
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onHandle notified, appcontext:$appContext, status: $appContext")
        }

        val action = this
        val runnable = Runnable { runInitializationTask(action) }

        BackgroundWorker.getExecutor().submit(runnable)
        // Runs before the submitted task has finished, so anything waiting on this action's
        // completion may proceed while the framework is still initializing.
        signalFinished()
    }

    private fun runInitializationTask(action: ApplicationInitializeAction) {
        action.initializeWithAppContext()
    }

    override fun run() {
        super.run()

        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "Action notified, gettng Application context..")
        }

        onEventReceived(event)
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "Posted app context request")
        }
    }

    companion object {
        private const val TAG = "ApplicationInitializeAction"
    }
}
