package com.minonia.mobilecomponents.android.common.ux.cloudcontent

/**
 * A lambda that does nothing.
 */
internal val CloudContentNoOpAction: () -> Unit = {}
