package com.telteno.ucf.interfaces

import androidx.lifecycle.LiveData

/** Whether antivirus protection is on, as it changes. */
interface AvStateSource {
    fun states(): LiveData<Boolean>
}
