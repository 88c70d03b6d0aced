package com.android.mcafee.activation.dagger

import javax.inject.Scope

/** One instance per activation component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivationScope
