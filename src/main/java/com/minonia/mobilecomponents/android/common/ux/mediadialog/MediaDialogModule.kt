/*
 * Registers MediaDialogViewModel in Dagger's multibound map of ViewModel bindings, keyed by its
 * class, so a map-driven factory can look it up and build it.
 */
package com.minonia.mobilecomponents.android.common.ux.mediadialog

import androidx.lifecycle.ViewModel
import com.minonia.mobilecomponents.android.common.ux.mediadialog.viewmodel.MediaDialogViewModel
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MediaDialogModule {

    @Binds
    @IntoMap
    @ViewModelKey(MediaDialogViewModel::class)
    abstract fun provideMediaDialogViewModel(mediaDialogViewModel: MediaDialogViewModel): ViewModel
}
