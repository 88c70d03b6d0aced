package com.android.mcafee.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils

object ProcessInfoUtils {
    /**
     * could get the current process's name
     * return null if not found
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun getCurrentProcessName(context: Context): String? {
        var processName: String? = null
        try {
            // get the current process's name by reflection
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            // currentActivityThread is static, so it is invoked with a null receiver, and its
            // result is then passed to getProcessName.
            val methodActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread")
            val methodGetProcessName = activityThreadClass.getDeclaredMethod("getProcessName")
            // A null or non-String result fails the cast and also takes the lookup below.
            processName = methodGetProcessName.invoke(methodActivityThread.invoke(null)) as String
        } catch (e: Exception) {
            // reflection failed: look the process up by pid among the running app processes
            val currentProcessId = Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list counts as empty, leaving the result null.
            for (processInfo in manager.runningAppProcesses ?: emptyList()) {
                if (processInfo.pid == currentProcessId) {
                    return processInfo.processName
                }
            }
        }
        return processName
    }

    /**
     * True when the current process name differs from the app's default one, including when it
     * cannot be found.
     */
    fun isBranchProcess(context: Context): Boolean {
        val processName = context.applicationInfo.processName
        val currentProcessName = getCurrentProcessName(context)
        return !TextUtils.equals(processName, currentProcessName)
    }
}
