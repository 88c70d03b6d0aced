/*
 * Records why one event failed: whether its name resolved, and which action strings did not. A
 * null list counts as zero.
 */
package com.android.mcafee.sdk.eventbus.validate

data class InvalidEventActions (
    val event : String,
    val isEventValid: Boolean,
    val invalidActions: List<String>?) {

    val invalidActionsCount : Int
        get(){
            return invalidActions?.size ?: 0
        }

    override fun toString(): String {
        return "InvalidEventActions($event valid status is $isEventValid  invalid actions count:${invalidActions?.size})"
    }
}
