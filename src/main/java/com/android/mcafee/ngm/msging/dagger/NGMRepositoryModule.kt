package com.android.mcafee.ngm.msging.dagger

import com.android.mcafee.ngm.dagger.NGMMessagingScope
import com.android.mcafee.ngm.msging.NGMRepository
import com.android.mcafee.ngm.msging.NGMRepositoryImpl

import dagger.Binds
import dagger.Module

@Module
abstract class NGMRepositoryModule {
    /**
     * One repository per component: both card detail actions get the same instance.
     */
    @NGMMessagingScope
    @Binds
    abstract fun bindNGMRepository(ngmRepositoryImpl: NGMRepositoryImpl): NGMRepository
}
