package com.cybemex.vds.ui.textLinkCaret

import android.view.View

/**
 * Listener to define action on a click on caret link
 */
interface LinkClickListener {
    /**
     * Defines what action to do when link is clicked
     */
    fun onLinkClicked(view: View) {
    }

    /**
     * Defines what action to do when link is clicked
     */
    fun onLinkClicked(view: View, linkPosition: Int) {
    }

    /**
     * Defines what action to do when button is clicked
     */
    fun onLinkButtonClicked(view: View, position: Int) {
    }
}
