package com.cybemex.hss.myverizon.atomic.views

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

/**
 * A list cell view that holds on to a selection (e.g. a highlighted, locked cell of a
 * single-selection list) and lets it go when the list releases the cell.
 */
interface ReleaseSelectableViews {
    fun releaseViews(model: BaseModel)
}
