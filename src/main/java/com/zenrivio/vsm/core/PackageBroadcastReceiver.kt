/*
 * Handles package added, removed and replaced broadcasts and ignores every other action with a
 * warning. For an accepted action it looks up the VSMManager for the context and hands the intent
 * to BackgroundWorker. The worker then calls onHandleEvent with event code 1 and the original
 * intent.
 */
package com.zenrivio.vsm.core

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.builder.VsmSdkManager
import com.zenrivio.stp.concurrent.BackgroundWorker
import com.zenrivio.stp.framework.PostponableReceiver

class PackageBroadcastReceiver : PostponableReceiver() {
    companion object {
        private val TAG = "PackageBroadcastReceiver"
    }

    /**
     * Carries the manager and intent so the event is handled through BackgroundWorker rather than
     * inside handleBroadcast.
     */
    class ManagerIntentTask(private val manager: VSMManager, private val intent: Intent) : Runnable {
        override fun run() {
            manager.onHandleEvent(1, intent)
        }
    }

    override fun handleBroadcast(context: Context, intent: Intent) {
        McLog.d(TAG, "received event: $intent")

        // TextUtils.equals accepts null, so an intent with no action falls into this warning
        // branch.
        if (!TextUtils.equals(intent.action, Intent.ACTION_PACKAGE_ADDED) &&
                !TextUtils.equals(intent.action, Intent.ACTION_PACKAGE_REMOVED) &&
                !TextUtils.equals(intent.action, Intent.ACTION_PACKAGE_REPLACED)) {
            McLog.w(TAG, "unexpected intent action: ${intent.action}")
            return
        }

        val vsmManager: VSMManager? = VsmSdkManager.getInstance(context)
        // Without a manager the event is dropped and not retried.
        if (vsmManager == null) {
            McLog.w(TAG, "VSMManager is null. ignored.")
        } else {
            BackgroundWorker.submit(ManagerIntentTask(vsmManager, intent))
        }
    }
}
