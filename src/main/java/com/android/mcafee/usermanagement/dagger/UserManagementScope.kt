package com.android.mcafee.usermanagement.dagger

import javax.inject.Scope

/** One instance per user-management component. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UserManagementScope
