/*
 * Mutable name, width and height that recipe classes implement.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

interface Recipe {
  var name: String
  var width: Int
  var height: Int
}
