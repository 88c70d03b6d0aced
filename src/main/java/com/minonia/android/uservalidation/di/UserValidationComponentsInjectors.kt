/*
 * Generates a Dagger Android injector for UserValidationActivity, so its @Inject fields can be
 * filled when it is created.
 */
package com.minonia.android.uservalidation.di

import com.minonia.android.uservalidation.view.UserValidationActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * User Validation Dependency Injection Module
 */

@Module
abstract class UserValidationComponentsInjectors {
    @ContributesAndroidInjector
    internal abstract fun contributeUserValidationActivity(): UserValidationActivity
}
