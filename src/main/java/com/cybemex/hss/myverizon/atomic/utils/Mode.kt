package com.cybemex.hss.myverizon.atomic.utils

import android.graphics.BlendMode
import androidx.annotation.RequiresApi

/**
 * Porter-Duff modes used to tint drawables, with the platform blend mode each one stands for.
 */
@RequiresApi(29)
enum class Mode(val blendMode: BlendMode) {
    CLEAR(BlendMode.CLEAR),
    SRC(BlendMode.SRC),
    DST(BlendMode.DST),
    SRC_OVER(BlendMode.SRC_OVER),
    DST_OVER(BlendMode.DST_OVER),
    SRC_IN(BlendMode.SRC_IN),
    DST_IN(BlendMode.DST_IN),
    SRC_OUT(BlendMode.SRC_OUT),
    DST_OUT(BlendMode.DST_OUT),
    SRC_ATOP(BlendMode.SRC_ATOP),
    DST_ATOP(BlendMode.DST_ATOP),
    XOR(BlendMode.XOR),
    MULTIPLY(BlendMode.MULTIPLY),
    SCREEN(BlendMode.SCREEN)
}
