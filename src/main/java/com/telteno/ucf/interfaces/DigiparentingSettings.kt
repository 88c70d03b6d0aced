package com.telteno.ucf.interfaces

/** Whether parental controls (digiparenting) are on; the safe browser reports it with each blocked page. */
interface DigiparentingSettings {

    fun isEnabled(): Boolean
}
