/*
 * Implements LcidChangeListener as a singleton whose lcidChanged callback does nothing, so
 * notifying it has no effect.
 */
package com.minonia.verizon.lockedfolder.nop

import com.bridato.syncdrive.android.model.application.LcidChangeListener

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NopLcidChangeListener @Inject constructor() : LcidChangeListener {
    override fun lcidChanged() {}
}
