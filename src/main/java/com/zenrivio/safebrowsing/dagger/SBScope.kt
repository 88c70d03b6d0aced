package com.zenrivio.safebrowsing.dagger

import javax.inject.Scope

/**
 * Lifetime of the safe browsing subcomponent: one instance of a scoped binding per component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SBScope
