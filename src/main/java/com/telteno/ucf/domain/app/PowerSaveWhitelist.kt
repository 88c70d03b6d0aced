/*
 * Exposes the power-save whitelist state as a flow of success outcomes. execute wraps the
 * disableRequested flow so that each Boolean it emits reaches the collector as an Outcome.Success.
 * A callbackFlow builder pairs a broadcast receiver with the checker: it sends the current state,
 * then sends it again on each whitelist-changed broadcast, and unregisters the receiver when the
 * flow closes. The lateinit fields must be assigned before execute or the builder reads them.
 */
package com.telteno.ucf.domain.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.utils.PowerSaveWhitelistChecker
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

class PowerSaveWhitelist protected constructor() : FlowUseCase<Unit, Outcome.Success<Boolean>>()  {
    private lateinit var whitelistChecker: PowerSaveWhitelistChecker
    private lateinit var appContext: Context
    private lateinit var disableRequested: Flow<Boolean>
    /**
     * disableRequested is read when execute is called, not when the flow is collected, so it must
     * already be assigned by then.
     */
    override fun execute(request: Unit): Flow<Outcome.Success<out Boolean>> = WhitelistFlow(disableRequested)

    // Wraps every whitelist state of the source in a success outcome.
    private class WhitelistFlow(private val source: Flow<Any?>?) :
        Flow<Outcome.Success<out Boolean>> {
        override suspend fun collect(collector: FlowCollector<Outcome.Success<out Boolean>>) {
            source!!.collect(
                WhitelistCollector(
                    collector
                )
            )
        }

        private class WhitelistCollector( private val collector: FlowCollector<Outcome.Success<out Boolean>>):
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null or non-Boolean value makes this cast throw ClassCastException, which ends
                // the collection.
                collector.emit(Outcome.Success(value as Boolean))
            }
        }
    }

    // Emits the current whitelist state, then again each time the system reports a whitelist change.
    private fun produceWhitelistEvents(): Flow<Boolean> = callbackFlow {
        val receiver = WhitelistReceiver(this)
        // The receiver is registered before the initial state is sent, so a change broadcast that
        // arrives in between is still delivered.
        appContext.registerReceiver(receiver, IntentFilter(ACTION_POWER_SAVE_WHITELIST_CHANGED))
        send(whitelistChecker.isWhitelisted())
        // awaitClose keeps the producer open until the collector cancels, then unregisters the
        // receiver so it does not outlive the flow.
        awaitClose { appContext.unregisterReceiver(receiver) }
    }

    inner class WhitelistReceiver(
        private val scope: ProducerScope<Boolean>
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // trySend does not suspend inside onReceive, and a value the channel cannot accept is
            // dropped rather than thrown.
            scope.trySend(whitelistChecker.isWhitelisted())
        }
    }

    companion object {
        private const val ACTION_POWER_SAVE_WHITELIST_CHANGED = "android.os.action.POWER_SAVE_WHITELIST_CHANGED"
    }
}
