package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 *
 * This is the IActionConverter interface.
 */
interface IActionConverter<T : Action> {
    /**
     * Returns the transfer class that this converter handles.
     */
    fun getTransformObject(): Class<T>
}
