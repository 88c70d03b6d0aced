package com.android.mcafee.pscore.dagger

import javax.inject.Scope

/** One instance per protection-score messaging component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PScoreMessagingScope
