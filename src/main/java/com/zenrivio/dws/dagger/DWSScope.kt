package com.zenrivio.dws.dagger

import javax.inject.Scope

/** One instance per dark-web-monitoring component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class DWSScope
