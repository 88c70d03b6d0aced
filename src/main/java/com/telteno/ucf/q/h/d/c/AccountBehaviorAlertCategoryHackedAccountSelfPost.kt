/*
 * Defines the error categories for the hacked-account self-post alert, with the same State,
 * Network and Account cases as the incoming-post set but without Conflict or NotFound.
 */
package com.telteno.ucf.q.h.d.c

sealed class AccountBehaviorAlertCategoryHackedAccountSelfPost(key : String) : ErrorCategory(key){
    /**
     * As a data class, two instances are equal only when their causes are equal.
     */
    data class UnknownError(override val cause : Throwable) : AccountBehaviorAlertCategoryHackedAccountSelfPost("unknown")
    sealed class State(key : String) : AccountBehaviorAlertCategoryHackedAccountSelfPost(key){
        data object NotActive : State("not_active")
    }
    sealed class Network(key : String) : AccountBehaviorAlertCategoryHackedAccountSelfPost(key){
        data object Offline : Network("network_offline")
    }
    sealed class Account(key : String) : AccountBehaviorAlertCategoryHackedAccountSelfPost(key){
        data object DoesNotExist : Account("does_not_exist")
        data object Locked : Account("locked")
    }
}
