package com.zenrivio.billingui

import androidx.annotation.DrawableRes
import com.zenrivio.sdk.billingui.R

/**
 * Feature item shown in a carousel
 */
data class CarouselViewData (
        val title: CharSequence,
        val desc: String = "",
        @DrawableRes  val imgRes: Int = R.drawable.ic_success,
        val order: Int = Integer.MAX_VALUE)
