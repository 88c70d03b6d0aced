/*
 * A behavior consumer whose selection a select-all handler can read and set.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

interface SelectAllActionBehaviorConsumer : BehaviorConsumer {
   fun isSelected(): Boolean?
   fun select()
   fun deselect()
}
