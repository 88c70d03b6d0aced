/*
 * Typed argument holder for NoInternetFragment that converts to and from a Bundle. It uses the
 * keys "TOOLBAR_TITLE" and "EXTRA_DATA", the same keys the fragment reads in onCreate, and both
 * values are required and non-null.
 */
package com.android.mcafee.ui.nointernet.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class NoInternetFragmentArgs(
  val TOOLBARTITLE: String,
  val EXTRADATA: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("TOOLBAR_TITLE", this.TOOLBARTITLE)
    result.putString("EXTRA_DATA", this.EXTRADATA)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NoInternetFragmentArgs {
      // Sets the class loader so that bundle entries are unparcelled with this class's loader.
      bundle.classLoader = NoInternetFragmentArgs::class.java.classLoader
      val __toolbarTitle : String?
      if (bundle.containsKey("TOOLBAR_TITLE")) {
        __toolbarTitle = bundle.getString("TOOLBAR_TITLE")
        if (__toolbarTitle == null) {
          throw IllegalArgumentException("Argument \"TOOLBAR_TITLE\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"TOOLBAR_TITLE\" is missing and does not have an android:defaultValue")
      }
      val __extraData : String?
      if (bundle.containsKey("EXTRA_DATA")) {
        __extraData = bundle.getString("EXTRA_DATA")
        if (__extraData == null) {
          throw IllegalArgumentException("Argument \"EXTRA_DATA\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"EXTRA_DATA\" is missing and does not have an android:defaultValue")
      }
      return NoInternetFragmentArgs(__toolbarTitle, __extraData)
    }
  }
}
