package com.minonia.mobilecomponents.android.common.ux.cloudcontent

/**
 * What a multi-select session is for; SAVE picks items to save elsewhere.
 */
enum class MultiSelectMode {
    SELECT,
    SAVE
}
