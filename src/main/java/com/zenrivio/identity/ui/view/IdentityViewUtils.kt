package com.zenrivio.identity.ui.view

import android.view.View

/** View helpers of the identity screens. */
object IdentityViewUtils {

    /** Shows (VISIBLE) or hides (GONE) the view; a null view is ignored. */
    @JvmStatic
    fun setVisibility(visible: Boolean, view: View?) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
