package com.telteno.ucf.interfaces.source

import androidx.lifecycle.LiveData

/** The number of threats found on this device; no value until it is known. */
interface ThreatCountSource {
    fun count(): LiveData<Int>
}
