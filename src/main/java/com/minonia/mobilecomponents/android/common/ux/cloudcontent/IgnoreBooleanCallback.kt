/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

internal object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
