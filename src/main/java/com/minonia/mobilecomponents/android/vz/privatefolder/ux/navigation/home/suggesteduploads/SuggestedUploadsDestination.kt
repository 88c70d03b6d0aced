/*
 * Supplies the route string under which suggestedUploadsGraph registers its one screen.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.suggesteduploads

sealed class SuggestedUploadsDestination private constructor(
  val route: String,
) {
  object AllView : SuggestedUploadsDestination("suggested_uploads_all_view")
}
