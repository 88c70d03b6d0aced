package com.telteno.ucf.ultralightmanager

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.telteno.ucf.interfaces.m.ScanType
import com.telteno.ucf.interfaces.scan.ScanEvent
import com.telteno.ucf.interfaces.scan.ScanningError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Turns the scan service's broadcasts into [ScanEvent]s on the flow that [ScanManager] hands over
 * while it is bound: a service that cannot run in the foreground fails its job.
 */
internal class ScanEventReceiver(dispatcher: CoroutineDispatcher = Dispatchers.Main) {

    private val scope = CoroutineScope(dispatcher + Job())

    private var eventFlow: MutableSharedFlow<ScanEvent>? = null
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != ACTION_FOREGROUND_ERROR) return
            val jobType = ScanType.entries.firstOrNull { it.value == intent.getStringExtra(EXTRA_JOB_TYPE) }
                ?: ScanType.NONE
            val error = ScanningError(
                intent.getIntExtra(EXTRA_ERROR_CODE, 0),
                intent.getStringExtra(EXTRA_ERROR_MESSAGE)
            )
            scope.launch { eventFlow?.emit(ScanEvent.Failed(jobType, error)) }
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun register(context: Context, flow: MutableSharedFlow<ScanEvent>) {
        eventFlow = flow
        val filter = IntentFilter(ACTION_FOREGROUND_ERROR)
        val permission = "${context.packageName}.permission.PRIVATE_BROADCAST"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter, permission, null)
        }
    }

    fun unregister(context: Context) {
        eventFlow = null
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // not registered
        }
    }

    companion object {
        private const val ACTION_FOREGROUND_ERROR = "com.telteno.action.service_foreground_error"
        private const val EXTRA_JOB_TYPE = "job_type"
        private const val EXTRA_ERROR_CODE = "error_code"
        private const val EXTRA_ERROR_MESSAGE = "error_message"
    }
}
