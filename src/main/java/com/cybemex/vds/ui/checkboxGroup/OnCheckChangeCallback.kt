package com.cybemex.vds.ui.checkboxGroup

import android.view.View

/**
 * Interface interface definition for callbacks to be invoked when check state changes.
 *
 */
interface OnCheckChangeCallback {
  /**
   * Function to process on check clicked.
   *
   * @param position The position parameter is an integer that represents the position of an item in a list or array.
   * @param view  The view parameter in the processOnCheckClicked function refers to the specific UI component that was clicked or interacted with.
   */
  fun processOnCheckClicked(position:Int,view: View)
}
