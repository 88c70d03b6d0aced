/*
 * Paging window: limit defaults to 20 items and offset defaults to 0.
 */
package com.zenrivio.dwm.data.breach

data class PageInfo(
    val limit : Int = 20,
    val offset : Int = 0
)
