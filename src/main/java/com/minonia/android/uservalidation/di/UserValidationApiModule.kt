/*
 * Binds UserValidationManagerImpl as the singleton UserValidationManager and includes the activity
 * injector module, so the activity's injected manager is the same instance that started it.
 */
package com.minonia.android.uservalidation.di

import com.minonia.android.uservalidation.UserValidationManager
import com.minonia.android.uservalidation.UserValidationManagerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(includes = [UserValidationComponentsInjectors::class])
class UserValidationApiModule {

    @JvmName("provideUserValidation\$user_validation_release")
    @Provides
    @Singleton
    internal fun provideUserValidation(
        userValidationManagerImpl: UserValidationManagerImpl
    ): UserValidationManager {
        return userValidationManagerImpl
    }
}
