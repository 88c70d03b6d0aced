package com.telteno.ucf.socialmedia.monitoring

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.event.PedestalEvent

/** The social-media monitoring feature as the SDK controls it. */
interface SocialMediaMonitoring {
    fun onEvent(event: PedestalEvent)

    fun onStateChanged(state: Boolean)

    /** Turns the feature on or off as the user chose. */
    fun setCallbackEnabled(state: Boolean)

    fun isCallbackEnabled(): Boolean

    fun observeActive(): LiveData<Boolean>

    fun observeCallbackState(): LiveData<Boolean>

    fun reset()
}
