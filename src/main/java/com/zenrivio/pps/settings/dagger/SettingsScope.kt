package com.zenrivio.pps.settings.dagger

import javax.inject.Scope

/**
 * Lifetime of the settings subcomponent: one instance of a scoped binding per component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope
