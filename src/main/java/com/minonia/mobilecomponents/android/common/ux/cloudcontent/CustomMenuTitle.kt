package com.minonia.mobilecomponents.android.common.ux.cloudcontent

/**
 * Names the custom menus a content page can build through createMenus.
 */
enum class CustomMenuTitle {
    RECENT_OPTIONS
}
