package com.android.mcafee.identity.dagger

import javax.inject.Scope

/** One instance per identity component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class IdentityScope
