/*
 * Cleanup result for a DisposableEffect: when the effect leaves composition or its keys change, it
 * tells the view model to hide the contextual menu.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import androidx.compose.runtime.DisposableEffectResult

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel

internal class ContextualMenuDisposeEffect(
    private val viewModel: VzPrivateFolderViewModel
) : DisposableEffectResult {
    override fun dispose() = viewModel.updateContextualMenuVisibility(false)
}
