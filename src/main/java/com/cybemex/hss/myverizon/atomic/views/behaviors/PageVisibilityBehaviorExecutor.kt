/*
 * Defines callbacks that hand behavior consumers to an executor when a page shows or hides.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

interface PageVisibilityBehaviorExecutor : BaseBehaviorExecutor {
    fun onPageShown(list: List<BehaviorConsumer>)
    fun onPageHidden(list: List<BehaviorConsumer>)
}
