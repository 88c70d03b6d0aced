/*
 * Holds the media dialog's state as Compose snapshot state, so composables reading these
 * properties recompose whenever one is reassigned. Both button callbacks only hide the dialog.
 */
package com.minonia.mobilecomponents.android.common.ux.mediadialog.viewmodel

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.minonia.mobilecomponents.android.common.ux.mediadialog.state.MediaDialogState
import javax.inject.Inject

class MediaDialogViewModel @Inject constructor() : ViewModel(),
    MediaDialogState {

    /**
     * These are var here but val in MediaDialogState, so code typed against the interface can only
     * read them.
     */
    override var dialogTitle by mutableStateOf("")
    override var dialogTitleContentDescription by mutableStateOf("")
    /**
     * Starts false, so the dialog stays hidden until a holder of this view model sets it to true.
     */
    override var showDialog by mutableStateOf(false)
    override var thumbnailItem by mutableStateOf(listOf<Bitmap>())
    override var positiveButtonText by mutableStateOf("")
    override var positiveButtonContentDescription by mutableStateOf("")
    override var negativeContentDescription by mutableStateOf("")
    override var negativeButtonText by mutableStateOf("")

    override fun onNegativeClicked() {
        showDialog = false
    }

    override fun onPositiveClicked() {
        showDialog = false
    }

}
