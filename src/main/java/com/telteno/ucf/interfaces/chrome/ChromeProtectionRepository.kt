package com.telteno.ucf.interfaces.chrome

import androidx.lifecycle.LiveData
import java.util.Date

/** The chrome protection as its use cases see it: states to follow and actions to run. */
interface ChromeProtectionRepository {

    fun pageState(): LiveData<PageState>

    fun visibilityState(): LiveData<VisibilityState>

    fun messages(): LiveData<String>

    fun lastActiveDate(): LiveData<Date>

    fun setLastActiveDate(date: Date)

    /** Hands a text (a URL the user entered ...) to the protection. */
    fun submitString(value: String)

    /** Hands an update of two values, in order, to the protection. */
    fun applyUpdate(first: String, second: String)

    fun performGlobalBackAction()

    fun performGlobalHomeAction()
}
