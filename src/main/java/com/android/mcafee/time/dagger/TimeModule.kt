package com.android.mcafee.time.dagger

import android.app.Application

import com.android.mcafee.time.TimeUtil

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Dagger2 module
 *
 * @constructor Create empty Time module
 */
@Module
class TimeModule {

    /** Provides Time util */
    @Singleton
    @Provides
    fun provideTimeUtil(context: Application) = TimeUtil(context)
}
