package com.android.mcafee.ngm.dagger

import javax.inject.Scope

/** One instance per NGM messaging component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NGMMessagingScope
