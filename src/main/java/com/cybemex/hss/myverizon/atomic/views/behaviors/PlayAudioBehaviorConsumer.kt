/*
 * Declares a consumer that is given a path to play audio from.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

interface PlayAudioBehaviorConsumer  : BehaviorConsumer{
    fun play(path : String)
}
