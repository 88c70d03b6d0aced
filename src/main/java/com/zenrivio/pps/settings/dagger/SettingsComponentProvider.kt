package com.zenrivio.pps.settings.dagger

/** Implemented by the application, which holds the settings component. */
interface SettingsComponentProvider {
    fun provideSettingsComponent(): SettingsComponent
}
