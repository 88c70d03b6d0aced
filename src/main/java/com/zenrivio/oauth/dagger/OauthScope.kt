package com.zenrivio.oauth.dagger

import javax.inject.Scope

/** One instance per oauth component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class OauthScope
