/*
 * Adapts a top app bar model into a plain () -> Unit that forwards each call to the model's
 * onItemClick callback.
 */
package com.minonia.mobilecomponents.android.common.ux.info.compose

import com.minonia.mobilecomponents.android.common.ux.info.model.InfoScreenTopAppBarModel

internal class InfoScreenAppBarItemClick(private val appBarModel: InfoScreenTopAppBarModel) : () -> Unit {
    override fun invoke() {
        appBarModel.onItemClick.invoke()
    }
}
