/*
 * Supplies one BackgroundInitializer per built component, constructed from the Application that
 * the component builder binds.
 */
package com.android.mcafee.dagger

import android.app.Application

import com.android.mcafee.init.BackgroundInitializer

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class BackgroundInitModule {

    @Provides
    @Singleton
    fun getBackgroundInitializer(application: Application): BackgroundInitializer {
        return BackgroundInitializer(application)
    }

}
