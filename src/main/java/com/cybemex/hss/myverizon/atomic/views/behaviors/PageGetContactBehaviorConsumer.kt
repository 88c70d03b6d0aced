/*
 * Declares a behavior consumer that supplies matchParameters and accepts consumed text.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

interface PageGetContactBehaviorConsumer : BehaviorConsumer {
    val matchParameters: String
    fun consume(text: String)
}
