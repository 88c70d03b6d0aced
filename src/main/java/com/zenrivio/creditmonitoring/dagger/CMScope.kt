package com.zenrivio.creditmonitoring.dagger

import javax.inject.Scope

/** One instance per credit-monitoring component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class CMScope
