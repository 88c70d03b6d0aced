/*
 * Click callback for the floating button that passes the stored Context to the view model as an
 * Activity.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import android.app.Activity
import android.content.Context

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel

internal class FloatButtonClickAction(
    private val viewModel: VzPrivateFolderViewModel,
    private val context: Context
) : () -> Unit {
    /**
     * The Context must be an Activity; any other Context makes this cast throw ClassCastException
     * when the button is clicked.
     */
    override fun invoke() = viewModel.onFloatButtonClick(context as Activity)
}
