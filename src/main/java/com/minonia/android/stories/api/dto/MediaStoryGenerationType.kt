/*
 * Generation modes, each carrying a type string identical to its constant name.
 */
package com.minonia.android.stories.api.dto

enum class MediaStoryGenerationType(val type: String) {
    ENHANCED("ENHANCED"),
    STANDARD("STANDARD")
}
