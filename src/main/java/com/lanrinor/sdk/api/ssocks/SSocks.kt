/*
 * Reads proxy settings from a bundled properties asset, picks a local SOCKS port, and hands every
 * setting to SSocksWorker as one unique WorkManager job. The proxy field points at localhost and
 * localPort, so callers can route sockets through the process the worker launches. start()
 * enqueues the job and maps its WorkInfo stream to SSocksState: Success with the resolved IP,
 * Failure with a code, or null while the work is not finished. The ip field keeps the address from
 * the last success.
 */
package com.lanrinor.sdk.api.ssocks

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanrinor.sdk.client.TBLog
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.util.Properties

class SSocks(
    context: Context,
    private val manager: WorkManager
) {
    /**
     * The asset is read in the constructor, so a missing file or a missing numeric key throws
     * before any other field is set.
     */
    private val prop = Properties().also {
        it.load(context.assets.open(PROP_FILE))
    }

    private val host = prop.getProperty(SS_HOST)
    private val port = prop.getProperty(SS_PORT).toInt()
    private val key = prop.getProperty(SS_KEY)
    private val timeout = prop.getProperty(LOCAL_TIMEOUT).toInt()
    private val encryption = prop.getProperty(ENCRYPTION)
    private val filename = prop.getProperty(FILENAME)

    val localhost = prop.getProperty(LOCAL_HOST)

    // Pick a free local port, falling back to the configured one
    val localPort = try {
        // Binding to port 0 makes the OS assign a free port, and closing the socket at once leaves
        // that port for the native process to bind.
        ServerSocket(0).use {
            it.localPort
        }
    } catch (e: IOException) {
        prop.getProperty(LOCAL_PORT).toInt()
    }

    val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress(
        localhost,
        localPort
    ))

    private val request = OneTimeWorkRequest.Builder(SSocksWorker::class.java)
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .build()
        .apply {
            // Every value goes in as a string, ports and timeout included, because the worker
            // passes them unchanged as command-line arguments.
            workSpec.input = Data.Builder()
                .putString(SS_HOST, host)
                .putString(SS_PORT, port.toString())
                .putString(SS_KEY, key)
                .putString(LOCAL_HOST, localhost)
                .putString(LOCAL_PORT, localPort.toString())
                .putString(SSocks.LOCAL_TIMEOUT, timeout.toString())
                .putString(ENCRYPTION, encryption)
                .putString(FILENAME, filename)
                .build()
        }

    var ip = ""

    fun start(): LiveData<SSocksState?>{
        TBLog.d(TAG, "Worker started")
        // With KEEP and the fixed TAG name, calling start() again while this job is pending or
        // running leaves the queued work as it is.
        manager.enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request)

        return manager.getWorkInfoByIdLiveData(request.id).map { info ->
            TBLog.d(TAG, "Worker state ${info?.state}")
            val data = info?.outputData
            when(info?.state){
                WorkInfo.State.SUCCEEDED -> {
                    TBLog.d(TAG, "Worker succeeded")
                    ip = data?.getString(SSocksWorker.IP)?: ""
                    SSocksState.Success(ip)
                }
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                    TBLog.d(TAG, "Worker failed")
                    // If the output lacks CODE, getInt falls back to 9, and a null WorkInfo gives
                    // 999, so a Failure always carries some code.
                    val code = data?.getInt(SSocksWorker.CODE, 9) ?: 999
                    SSocksState.Failure(code)
                }
                else -> {
                    TBLog.d(TAG, "Worker state ${info?.state}")
                    null
                }
            }
        }
    }

    companion object {
        private const val TAG = "SSocks"
        private const val PROP_FILE = "ssocks/ssocks.properties"
        const val SS_HOST = "ss_host"
        const val SS_PORT = "ss_port"
        const val SS_KEY = "ss_key"
        const val LOCAL_HOST = "local_host"
        const val LOCAL_PORT = "local_port"
        const val LOCAL_TIMEOUT = "local_timeout"
        const val ENCRYPTION = "encryption"
        const val FILENAME = "f_name"
    }
}
