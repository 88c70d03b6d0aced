package com.android.mcafee.dagger

import javax.inject.Scope

/** One instance per app-business component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AppBusinessScope
