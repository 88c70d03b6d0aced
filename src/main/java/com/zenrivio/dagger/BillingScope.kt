package com.zenrivio.dagger

import javax.inject.Scope

/** One instance per billing component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BillingScope
