/*
 * Composable wrapper over a list of capability views; calling it runs GetChildView on that list
 * with one fixed string key.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import androidx.compose.runtime.Composable

import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability

internal class ChildViewsContent(private val childrenViews: List<PrivateFolderViewCapability>) {
    @Composable
    operator fun invoke() {
        childrenViews.GetChildView(
            "VzPrivateFolderAllContentCapability")
    }
}
