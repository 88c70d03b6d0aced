/*
 * Paging contract for description items: an implementer keeps a mutable page size and start and
 * end positions, and loadNextPage delivers the items for a query through a list callback instead
 * of a return value.
 */
package com.minonia.android.features.locations.mapview

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto

interface LocalDescriptionItemProvider {
    var pageSize : Int
    var startPosition : Int
    var endPosition : Int
    fun loadNextPage(query: CloudAppListQueryDto, resultCallback: ListGuiCallback<DescriptionContainer<DescriptionItem>>)
}
