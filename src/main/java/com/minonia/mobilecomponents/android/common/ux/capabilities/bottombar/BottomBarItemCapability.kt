package com.minonia.mobilecomponents.android.common.ux.capabilities.bottombar

import com.minonia.mobilecomponents.android.common.service.Capability

/**
 * A capability that can be shown as a bottom bar item, with an icon resource id and a title.
 */
interface BottomBarItemCapability : Capability {
    /** the icon displayed within the item */
    val icon: Int

    /** the title displayed within the item */
    var title: String
}
