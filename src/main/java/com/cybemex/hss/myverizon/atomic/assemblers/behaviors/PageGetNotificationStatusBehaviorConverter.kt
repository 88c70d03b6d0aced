/*
 * Converts a push notification status behavior transfer object with only the base behavior
 * conversion, producing a model that holds just behaviorName.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.behaviors

import com.cybemex.hss.myverizon.atomic.models.behaviors.PageNotificationStatusBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.PageGetPushNotificationStatusBehavior

open class PageGetNotificationStatusBehaviorConverter : BaseBehaviorConverter<PageGetPushNotificationStatusBehavior, PageNotificationStatusBehaviorModel>() {

    override fun getModel(): PageNotificationStatusBehaviorModel {
        return PageNotificationStatusBehaviorModel()
    }

    /**
     * Delegates entirely to the base convert; a null transfer object gives a fresh model with a
     * null behaviorName.
     */
    override fun convert(transferObject: PageGetPushNotificationStatusBehavior?): PageNotificationStatusBehaviorModel {
        return super.convert(transferObject)
    }
}
