package com.evsarix.android.components.list

/**
 * Text hierarchy modes for list items, controlling which text line is prominent.
 */
enum class VDSListTextHierarchy {
    /** Title is prominent */
    TITLE_PROMINENT,

    /** Subtitle is prominent */
    SUBTITLE_PROMINENT,

    /** Title is styled as body text */
    TITLE_AS_BODY
}
