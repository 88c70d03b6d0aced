/*
 * Declares one method through which a view receives a no-argument click callback.
 */
package com.cybemex.hss.myverizon.atomic.views

interface ClickAction {
    fun setClickAction(action: () -> Unit)
}
