/*
 * Enumerates three connection states: idle, binding and bound.
 */
package com.telteno.ucf.interfaces.m

/**
 * Connection state.
 */
enum class ConnectionState {
    STATE_IDLE,
    STATE_BINDING,
    STATE_BOUND,
}
