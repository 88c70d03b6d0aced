package com.zenrivio.safebrowsing.dagger

/** Implemented by the application, which holds the safe browsing component. */
interface SBComponentProvider {
    fun getSBComponent(): SBComponent
}
