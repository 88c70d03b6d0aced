/*
 * Callback for a clicked button link, passing the view, its group data and its position.
 */
package com.cybemex.vds.buttonGroup

import android.view.View
import com.cybemex.vds.ui.buttonGroup.ButtonGroupData

interface OnButtonClickGroupListener<T: ButtonGroupData> {
    fun onButtonLinkClicked(view: View, buttonGroupData: T, position: Int)
}
