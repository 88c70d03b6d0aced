/*
 * Dagger module for the common UX library. It pulls in the component injectors, media dialog and
 * detail screen modules, and binds concrete implementations to the interfaces the library
 * consumes. It also adds ActionSheetMenuViewModel to the multibound ViewModel map. The @JvmName
 * values set the JVM names of the internal provider methods explicitly.
 */
package com.minonia.mobilecomponents.android.common.ux.di

import androidx.compose.material.ExperimentalMaterialApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.CloudContentFetcherModel
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.CloudContentFetcherModelImpl
import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.ActionSheetMenuViewModel
import com.minonia.mobilecomponents.android.common.ux.contracts.CustomTypefaceSpanContract
import com.minonia.mobilecomponents.android.common.ux.detailview.di.DetailScreenModule
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemGridLayoutCardModel
import com.minonia.mobilecomponents.android.common.ux.mediadialog.MediaDialogModule
import com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarData
import com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarDataImpl
import com.minonia.mobilecomponents.android.common.ux.util.CustomTypefaceSpan
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelFactory
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Singleton

@Suppress("TooManyFunctions")
@ExperimentalMaterialApi
@Module(includes = [CommonUxComponentsInjectors::class, MediaDialogModule::class, DetailScreenModule::class])
class CommonUxLibraryModule {

    /**
     * Singleton scope makes one CustomTypefaceSpan back every CustomTypefaceSpanContract request
     * in the component holding this module.
     */
    @Singleton
    @Provides
    @JvmName("provideCustomTypefaceSpan\$common_ux_release")
    internal fun provideCustomTypefaceSpan(customTypefaceSpan: CustomTypefaceSpan):
            CustomTypefaceSpanContract = customTypefaceSpan

    /**
     * Adds an entry keyed by ViewModelKey to the multibound ViewModel map instead of binding
     * ViewModel directly.
     */
    @ViewModelKey(ActionSheetMenuViewModel::class)
    @IntoMap
    @Provides
    fun bindActionSheetViewModel(saveAsViewModel: ActionSheetMenuViewModel): ViewModel = saveAsViewModel

    /**
     * This binding has no scope annotation, so instance reuse depends only on how
     * CloudContentFetcherModelImpl itself is bound.
     */
    @Provides
    @JvmName("provideCloudContentFetcherModel\$common_ux_release")
    internal fun provideCloudContentFetcherModel(cloudContentFetcherModelImpl: CloudContentFetcherModelImpl):
            CloudContentFetcherModel = cloudContentFetcherModelImpl

    /**
     * Built here with the no-argument constructor and unscoped, so each injection creates a new
     * card model.
     */
    @Provides
    @JvmName("provideFolderItemGridLayoutCardModel\$common_ux_release")
    internal fun provideFolderItemGridLayoutCardModel(): FolderItemGridLayoutCardModel =
        FolderItemGridLayoutCardModel()

    /**
     * Consumers must request ViewModelProvider.Factory with the same "view_model_factory" name to
     * receive this binding.
     */
    @Named("view_model_factory")
    @Provides
    @JvmName("provideViewModelFactory\$common_ux_release")
    internal fun provideViewModelFactory(viewModelFactory: ViewModelFactory):
            ViewModelProvider.Factory = viewModelFactory

    @Provides
    @JvmName("provideTopAppBarDataImpl\$common_ux_release")
    internal fun provideTopAppBarDataImpl(topAppBarDataImpl: TopAppBarDataImpl):
            TopAppBarData = topAppBarDataImpl
}
