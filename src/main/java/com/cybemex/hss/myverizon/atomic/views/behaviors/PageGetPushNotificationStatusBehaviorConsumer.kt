/*
 * Declares a consumer that receives whether push notifications are enabled.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

interface PageGetPushNotificationStatusBehaviorConsumer  : BehaviorConsumer {
    fun consume(isEnabled : Boolean)
}
