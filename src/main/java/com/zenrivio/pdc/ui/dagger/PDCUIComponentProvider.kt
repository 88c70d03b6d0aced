package com.zenrivio.pdc.ui.dagger

/** Implemented by the application, which holds the personal data cleanup UI component. */
interface PDCUIComponentProvider {
    fun getPDCUIComponent(): PDCUIComponent
}
