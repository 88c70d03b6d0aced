package com.zenrivio.onboarding.scan.ui.utils

import android.content.Context
import android.util.AttributeSet

/**
 * The onboarding scan's round progress; the same view as the device scan's.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : com.zenrivio.vsm.ui.utils.CircularProgressBar(context, attrs, defStyleAttr)
