package com.zenrivio.vsm.ui.dagger

import javax.inject.Scope

/**
 * Lifetime of the VSM UI subcomponent: one instance of a scoped binding per component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class VSMUIScope
