/*
 * Gives Id3Activity a Dagger-generated subcomponent so the activity can have its members injected.
 */
package com.minonia.android.di

import com.minonia.android.Id3Activity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class Id3componentInjectors {

    @ContributesAndroidInjector
    internal abstract fun contributeId3Activity(): Id3Activity
}
