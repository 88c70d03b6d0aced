/*
 * Exposes the suggestion groups as a java.util.ArrayList, a mutable list type.
 */
package com.minonia.android.compose.feature.privatefolder.suggestedupload.datamodel

import java.util.ArrayList

interface SuggestedUploadsModel {
    val listOfSuggestedItem: ArrayList<SuggestedUploadGroupModel>
}
