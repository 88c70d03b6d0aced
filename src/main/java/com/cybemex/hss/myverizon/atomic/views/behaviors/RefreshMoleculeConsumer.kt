/*
 * Consumer that rebuilds the molecules with the given ids and returns the indexes to redraw.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

internal interface RefreshMoleculeConsumer : BehaviorConsumer {
    fun refreshMolecules(
        moleculeIds: List<String>,
        payload: List<BaseModel>? = null
    ): List<Int>?
}
