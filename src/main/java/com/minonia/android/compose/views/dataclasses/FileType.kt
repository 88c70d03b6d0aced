/*
 * Four file categories, each paired with a display string in value.
 */
package com.minonia.android.compose.views.dataclasses

enum class FileType(val value: String) {
    VIDEO("Video"),
    AUDIO("Audio"),
    IMAGE("Image"),
    DOCUMENT("Document")
}
