/*
 * Tells backup from restore with the Long codes 0 and 1, which DataClassTransfer's transferType
 * takes.
 */
package com.minonia.mobilecomponents.android.common.dataclasses.transfer

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class TransferType {
    companion object {
        const val BACK_UP = 0L
        const val RESTORE = 1L
    }
}
