package com.zenrivio.vpn.dagger

import javax.inject.Scope

/**
 * Lifetime of the VPN subcomponent: one instance of a scoped binding per component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class VpnScope
