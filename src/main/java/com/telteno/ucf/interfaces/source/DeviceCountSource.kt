package com.telteno.ucf.interfaces.source

import androidx.lifecycle.LiveData

/** The number of devices enrolled in the user's protection; no value until it is known. */
interface DeviceCountSource {
    fun count(): LiveData<Int>
}
