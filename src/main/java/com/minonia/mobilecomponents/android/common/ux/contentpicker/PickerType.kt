package com.minonia.mobilecomponents.android.common.ux.contentpicker

 /**
 * Represents the type of picker to be initiated.
 *
 * - [GALLERY] Picker to select image and video.
 * - [DOCUMENTS] Picker to select pdf, excel, power point etc.
 * - [AUDIO] Picker for audios on device.
 * - [ALL] Picker to select any type of content.
 */
enum class PickerType {
    /**
     * ALL uses ACTION_GET_CONTENT; the other three use OpenMultipleDocuments filtered by their
     * MIME type arrays.
     */
    GALLERY, DOCUMENTS, AUDIO, ALL
}
