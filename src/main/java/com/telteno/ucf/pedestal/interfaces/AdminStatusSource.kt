package com.telteno.ucf.pedestal.interfaces

import androidx.lifecycle.LiveData

/** Source of the admin receiver's enabled state; a null value means not known yet. */
interface AdminStatusSource {
    val isEnabled: LiveData<Boolean>
}
