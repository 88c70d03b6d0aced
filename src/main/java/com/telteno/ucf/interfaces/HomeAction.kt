package com.telteno.ucf.interfaces

/** The global home action that the SDK may perform through its accessibility service. */
interface HomeAction {
    fun isEnabled(): Boolean
}
