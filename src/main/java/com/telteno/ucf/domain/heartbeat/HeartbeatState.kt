/*
 * Declares a sealed heartbeat state hierarchy whose only case is Stopped.
 */
package com.telteno.ucf.domain.heartbeat

sealed class HeartbeatState {
    object Stopped : HeartbeatState()
}
