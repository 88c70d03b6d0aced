/*
 * Binds EulaRepositoryImpl to EulaRepository under ActivationScope, so each activation component
 * shares one repository instance among everything that injects it.
 */
package com.android.mcafee.activation.eula.dagger

import com.android.mcafee.activation.dagger.ActivationScope
import com.android.mcafee.activation.eula.EulaRepository
import com.android.mcafee.activation.eula.EulaRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class EulaRepositoryModule {

    @ActivationScope
    @Binds
    abstract fun getEulaRepository(eulaRepo: EulaRepositoryImpl) : EulaRepository
}
