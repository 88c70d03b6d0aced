package com.telteno.ucf.interfaces.chrome

import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/** Browser state that the chrome protection use cases observe. */
interface ChromeRepository {
    /** Registered callbacks by browser package. */
    fun callbacks(): LiveData<HashMap<String, ChromeCallback?>>

    /** Id of the device the protection runs for. */
    fun isCurrentDevice(): LiveData<Int>

    /** Reads what the browser did from [event]. */
    fun handleAccessibilityEvent(event: AccessibilityEvent): Flow<ChromeEvent>
}
