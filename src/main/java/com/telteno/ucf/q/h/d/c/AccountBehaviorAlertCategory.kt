/*
 * Sorts account behavior alert failures into a sealed tree of network, state and account cases,
 * each passing one fixed string key up to ErrorCategory.
 */
package com.telteno.ucf.q.h.d.c

sealed class AccountBehaviorAlertCategory(key : String) : ErrorCategory(key){
    sealed class Network(key : String) : AccountBehaviorAlertCategory(key){
        data object Offline : Network("network_offline")
    }
    sealed class State(key : String) : AccountBehaviorAlertCategory(key){
        data object NotActive : State("not_active")
    }
    sealed class Account(key : String) : AccountBehaviorAlertCategory(key){
        data object DoesNotExist : Account("does_not_exist")
    }

    /**
     * The only case that carries data: it keeps the underlying Throwable under the key unknown.
     */
    data class UnknownError(
        override val cause : Throwable
    ) : AccountBehaviorAlertCategory("unknown")
}
