/*
 * Recipe that keeps its name and size in public backing fields, and adds a thumbnail type for
 * choosing between a thumbnail and a preview.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

class ThumbnailRecipe : Recipe {
  var recipeName: String = ""
  var recipeWidth: Int = 0
  var recipeHeight: Int = 0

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

  /**
   * Limited by the annotation to THUMBNAIL (1) or PREVIEW (2), and starts as THUMBNAIL.
   */
  @ThumbnailType var thumbnailType: Int = ThumbnailType.THUMBNAIL
}
