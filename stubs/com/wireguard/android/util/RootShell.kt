/*
 * Stand-in for the root shell helpers of the WireGuard tunnel library fork used by the VPN SDK
 * (not published); only the members the SDK calls. start() fails when no "su" binary exists, so
 * callers fall back to the userspace backend.
 */
package com.wireguard.android.util

import android.content.Context
import java.io.File
import java.io.IOException

class RootShell(private val context: Context) {
    private var process: Process? = null

    @Throws(IOException::class)
    fun start() {
        if (process != null) return
        val su = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").firstOrNull { File(it).canExecute() }
            ?: throw IOException("No root access")
        process = ProcessBuilder(su).redirectErrorStream(true).start()
    }

    fun stop() {
        process?.destroy()
        process = null
    }
}

class ToolsInstaller(private val context: Context, private val rootShell: RootShell)
