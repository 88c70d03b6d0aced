/*
 * Forwards every call to a delegate runner, which starts as DefaultTaskRunner.
 */
package com.telteno.ucf.pedestal.core.threading

object SharedTaskRunner : TaskRunner {
    /**
     * Being private, it can be reassigned only inside this object.
     */
    private var delegate: TaskRunner = DefaultTaskRunner

    override fun runOnMainThread(action: () -> Unit) {
        delegate.runOnMainThread(action)
    }

    override fun runInBackground(action: () -> Unit) {
        delegate.runInBackground(action)
    }
}
