package com.zenrivio.vsm.core

import com.zenrivio.sdk.vsm.manager.VSMUpdateManager
import com.zenrivio.security.vsm.UpdateState
import com.zenrivio.security.vsm.UpdateTask

/**
 * Implementation of UpdateTask interface of VSM offered API.
 * [UpdateTaskImpl] is used to pack the SDK interface. The VSM
 * offered API only provides the control for users.
 */
internal class UpdateTaskImpl(private val mSdkUpdateManager: VSMUpdateManager, sdkUpdateState: VSMUpdateManager.VSMUpdateState?) : UpdateTask {
    private val mUpdateState: UpdateStateImpl

    /**
     * @inheritDoc
     */
    override val state: UpdateState get() {
        return mUpdateState
    }

    /**
     * @inheritDoc
     */
    override fun cancel() {
        // Cancels through the manager rather than by task, so it stops whatever update the manager
        // is currently running.
        mSdkUpdateManager.cancelUpdate()
    }

    /**
     * Constructor.
     *
     * @param mSdkUpdateManager The SDK update manager instance.
     * @param sdkUpdateState    Original update state maintained by SDK, must not be null
     */
    init {
        // A null SDK state fails here with NullPointerException rather than later inside getState
        // callers.
        mUpdateState = UpdateStateImpl(sdkUpdateState!!)
    }
}
