package com.android.mcafee.dagger

import javax.inject.Scope

/** One instance per framework component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FrameworkScope
