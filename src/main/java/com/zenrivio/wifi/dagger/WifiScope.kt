package com.zenrivio.wifi.dagger

import javax.inject.Scope

/**
 * Lifetime of the Wi-Fi subcomponent: one instance of a scoped binding per component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class WifiScope
