/*
 * Tells whether code is running in a process other than the app's main one. The current process
 * name is read by reflection first and, if that throws, looked up by pid among the running
 * processes; it is then compared with the main process name from the application info.
 */
package com.android.mcafee.app.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils

/**
 * Provides functions to check the current process
 */
object ProcessInfoUtils {

    /**
     * Obtains current process name
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun getCurrentProcessName(context: Context): String? {
        var currentProcessName: String? = null
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread")
            val getProcessName = activityThreadClass.getDeclaredMethod("getProcessName")
            // A null result fails the String cast and so also falls back to the pid lookup.
            currentProcessName = getProcessName.invoke(currentActivityThread.invoke(null)) as String
        } catch (ignore: Exception) {
            val pid = Process.myPid()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses
            // If the list is null or holds no entry for this pid, the name stays null.
            if (runningAppProcesses != null) {
                for (processInfo in runningAppProcesses){
                    if (processInfo.pid == pid) {
                        currentProcessName = processInfo.processName
                        return currentProcessName
                    }
                }
            }
        }

        return currentProcessName
    }

    /**
     * Checks whether current process is running as branch
     */
    fun isBranchProcess(context: Context): Boolean {
        val mainProcessName = context.applicationInfo.processName
        val currentProcessName = getCurrentProcessName(context)
        // A null current name counts as different, so it gives true; main com.x against current
        // com.x:remote also gives true.
        return !TextUtils.equals(mainProcessName, currentProcessName)
    }
}
