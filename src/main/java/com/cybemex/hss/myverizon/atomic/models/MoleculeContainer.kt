package com.cybemex.hss.myverizon.atomic.models

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

/**
 * Implementers expose their child models through a non-null list.
 */
interface MoleculeContainer {
    val children: List<BaseModel>
}
