/*
 * Defines the error categories for the hacked-account incoming-post alert as a sealed tree. Every
 * case is a singleton with a fixed key except UnknownError, which wraps a Throwable. Keys such as
 * not_active repeat across the sibling hierarchies, so a key alone does not show which hierarchy a
 * value came from.
 */
package com.telteno.ucf.q.h.d.c

sealed class AccountBehaviorAlertCategoryHackedAccountIncomingPost(key : String) : ErrorCategory(key){
    /**
     * Conflict and NotFound sit directly under the root with no grouping subclass, unlike the
     * State, Network and Account cases below.
     */
    data object Conflict : AccountBehaviorAlertCategoryHackedAccountIncomingPost("conflict")
    data object NotFound : AccountBehaviorAlertCategoryHackedAccountIncomingPost("not_found")
    sealed class State(key : String) : AccountBehaviorAlertCategoryHackedAccountIncomingPost(key){
        data object NotActive : AccountBehaviorAlertCategoryHackedAccountIncomingPost.State("not_active")
    }
    sealed class Network(key : String) : AccountBehaviorAlertCategoryHackedAccountIncomingPost(key){
        data object Offline : AccountBehaviorAlertCategoryHackedAccountIncomingPost.Network("network_offline")
    }
    sealed class Account(key : String) : AccountBehaviorAlertCategoryHackedAccountIncomingPost(key){
        data object DoesNotExist : AccountBehaviorAlertCategoryHackedAccountIncomingPost.Account("does_not_exist")
        data object Locked : AccountBehaviorAlertCategoryHackedAccountIncomingPost.Account("locked")
    }

    data class UnknownError(override val cause : Throwable) : AccountBehaviorAlertCategoryHackedAccountIncomingPost("unknown")
}
