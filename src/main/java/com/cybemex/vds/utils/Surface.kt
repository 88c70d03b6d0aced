/*
 * Two uppercase surfaces; name differs in case from the VdsConstants LIGHT and DARK strings.
 */
package com.cybemex.vds.utils

enum class Surface {
    LIGHT,
    DARK
}
