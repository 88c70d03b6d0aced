/*
 * Holds one app-wide horizontal alignment, which stays null until something sets it.
 */
package com.cybemex.hss.myverizon.atomic.utils

import com.cybemex.hss.myverizon.atomic.models.Alignment

object CommonPropSingleton {
    var globalHorizontalAlignment: Alignment? = null
}
