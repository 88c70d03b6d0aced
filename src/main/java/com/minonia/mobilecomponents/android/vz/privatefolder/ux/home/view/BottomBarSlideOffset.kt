/*
 * Identity offset function: full height in, same value out.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

internal object BottomBarSlideOffset : (Int) -> Int {
    override fun invoke(offset: Int): Int = offset
}
