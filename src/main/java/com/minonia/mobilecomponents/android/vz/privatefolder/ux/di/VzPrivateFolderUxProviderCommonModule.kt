/*
 * Binds shared UI types that the private-folder screens request by interface, mapping each type
 * onto a concrete implementation, and includes PrivateFolderUxProviderCommonModule so installing
 * this module also brings in its bindings.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di

import androidx.compose.ui.text.font.FontFamily
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.CloudContentFetcherModel
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.CloudContentFetcherModelImpl
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemDecorator
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderCommonModule
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.VzFileItemDecoratorComposable
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzwFonts
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [PrivateFolderUxProviderCommonModule::class])
class VzPrivateFolderUxProviderCommonModule {

    /**
     * The JvmName fixes this internal function's JVM name to a set form rather than leaving the
     * mangled name to the compiler; the binding is unscoped, so scope depends on
     * CloudContentFetcherModelImpl itself.
     */
    @Provides
    @JvmName("provideCloudContentFetcherModel\$vz_privatefolder_ux_sdk_release")
    internal fun provideCloudContentFetcherModel(
        cloudContentFetcherModelImpl: CloudContentFetcherModelImpl
    ): CloudContentFetcherModel = cloudContentFetcherModelImpl

    /**
     * One font family is shared by the whole graph, built from VzwFonts.
     */
    @Singleton
    @Provides
    fun provideFontFamily(): FontFamily = VzwFonts

    /**
     * Singleton caches the first decorator built, so every FolderItemDecorator request in the
     * component receives that same instance.
     */
    @Singleton
    @Provides
    fun provideFolderItemDecorator(
        fileItemDecorator: VzFileItemDecoratorComposable
    ): FolderItemDecorator {
        return fileItemDecorator
    }
}
