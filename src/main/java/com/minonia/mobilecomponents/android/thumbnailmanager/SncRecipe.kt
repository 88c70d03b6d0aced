/*
 * Recipe that keeps its name and size in public backing fields, defaulting to empty and zero, and
 * adds a MIME type that stays null until set.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

class SncRecipe : Recipe {
  var recipeName: String = ""
  var recipeWidth: Int = 0
  var recipeHeight: Int = 0

  /**
   * Reads and writes go through recipeName, so name and recipeName always hold the same value.
   */
  override var name: String
    get() = recipeName
    set(value) {
      recipeName = value
    }
  override var width: Int
    get() = recipeWidth
    set(value) {
      recipeWidth = value
    }
  override var height: Int
    get() = recipeHeight
    set(value) {
      recipeHeight = value
    }
  var mimeType: String? = null
}
