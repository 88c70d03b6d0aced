package com.zenrivio.pdc.dagger

/** Implemented by the application, which holds the personal data cleanup engine component. */
interface PDCComponentProvider {
    fun getPDCComponent(): PDCComponent
}
