/*
 * Seven text sizes: four title sizes, then three body sizes.
 */
package com.cybemex.vds.utils

enum class TextSize {
    TITLESMALL,
    TITLEMEDIUM,
    TITLELARGE,
    TITLEXLARGE,
    BODYSMALL,
    BODYMEDIUM,
    BODYLARGE
}
