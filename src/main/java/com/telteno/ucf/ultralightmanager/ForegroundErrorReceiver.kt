/*
 * Turns a permission-guarded broadcast into a ServiceEvent.ForegroundError emitted on a flow
 * supplied by the caller. register keeps the flow and registers the receiver, and each matching
 * intent launches a coroutine on the scope's dispatcher (Main by default) that emits the event.
 * unregister expects an earlier register with the same context, and it drops the flow so that
 * later deliveries emit nothing.
 */
package com.telteno.ucf.ultralightmanager

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.telteno.ucf.interfaces.malware.ServiceEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ForegroundErrorReceiver(dispatcher: CoroutineDispatcher = Dispatchers.Main) {

	private val scope = CoroutineScope(dispatcher + Job())

	private var eventFlow: MutableSharedFlow<ServiceEvent>? = null
	private val adminReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			scope.launch {
				if (intent?.action == ACTION_FOREGROUND_ERROR) {
					// emit is a suspending call, which is why it runs inside the launched
					// coroutine and not directly in onReceive.
					eventFlow?.emit(ServiceEvent.ForegroundError)
				}
			}
		}
	}

	@SuppressLint("UnspecifiedRegisterReceiverFlag")
	fun register(context: Context, flow: MutableSharedFlow<ServiceEvent>) {
		eventFlow = flow
		val filter = IntentFilter(ACTION_FOREGROUND_ERROR)
		// Only senders holding this app-scoped permission reach the receiver, and on API 33 and
		// later it is registered as exported.
		val permission = "${context.packageName}.permission.PRIVATE_BROADCAST"
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(adminReceiver, filter, permission, null, Context.RECEIVER_EXPORTED)
		} else {
			context.registerReceiver(adminReceiver, filter, permission, null)
		}
	}

	fun unregister(context: Context) {
		context.unregisterReceiver(adminReceiver)
		eventFlow = null
	}

	companion object {
		private const val ACTION_FOREGROUND_ERROR =
			"com.telteno.action.service_foreground_error"
	}
}
