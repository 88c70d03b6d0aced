/*
 * Declares an eleven-value enum with no fields or methods.
 */
package com.cybemex.hss.myverizon.atomic.models

enum class ImageScaleType {
    scaleToFill,
    scaleAspectFit,
    scaleAspectFill,
    matrix,
    fitxy,
    fitStart,
    fitCenter,
    fitEnd,
    center,
    centerCrop,
    centerInside
}
