/*
 * Holds a success flag and an optional error, which is null by default.
 */
package com.zenrivio.pdc.ui.viewmodel

import com.zenrivio.sdk.pdc.PDCError

data class PDCDetailsStatus(
    val isSuccess: Boolean,
    val pdcError: PDCError? = null) {

    override fun toString(): String {
        return "PDCDetailsStatus(isSuccess=${isSuccess}, pdcError=${pdcError})"
    }
}
