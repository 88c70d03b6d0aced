/*
 * Shows long categories of a grouped section list in pages: a tapped show-more row is replaced in
 * the adapter by the next slice of that category's rows. applyStyle makes this view the list's
 * item click listener but keeps the listener that was there before. onItemClick then sends
 * show-more rows to handleShowMoreAction and passes every other click to that earlier listener.
 * The paging position is kept in the tapped row's action extra parameters, and the full rows come
 * from the stored model's categorized map.
 */
package com.pelvatix.fintech.atomic.views.templates

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import com.pelvatix.fintech.atomic.models.templates.views.GroupSectionListTemplateModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ExternalLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter

open class PagedGroupSectionListTemplateView : GroupSectionListTemplateView,
    AtomicDelegateAdapter.OnItemClickListener {
    var listTemplateModel: ListTemplateModel? = null
    private var TAG: String? = PagedGroupSectionListTemplateView::class.java.canonicalName
    var onListItemClickListenerDelegate: AtomicDelegateAdapter.OnItemClickListener? = null
    /**
     * Set once so only the first listener seen is kept; without it, a later applyStyle would store
     * this view itself as the delegate.
     */
    var isListItemClickListenerDelegateSet: Boolean = false

    constructor(context: Context) : super(context) {
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun applyStyle(model: ListTemplateModel) {
        if (!isListItemClickListenerDelegateSet) {
            onListItemClickListenerDelegate = onListItemClickListener
            isListItemClickListenerDelegateSet = true
        }
        onListItemClickListener = this
        listTemplateModel = model
        super.applyStyle(model)

    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
    }

    /**
     * Example: a category of 10 rows with rowsIndex 3 and showMoreCount 4 gives end 7, so rows 3
     * to 6 go where the show-more row was. rowsIndex becomes "7", and since 3 rows remain the row
     * is put back after them. The next tap gives end 10, inserts rows 7 to 9 and does not put the
     * row back.
     */
    open fun handleShowMoreAction(sectionItemModel: SectionItemModel) {
        val actionModel = sectionItemModel.actionModel
        // Both extras are stored as strings and parsed here; rowsIndex is where the next slice
        // starts and currentCategoryIndex picks the list in categorizedListMap.
        val rowsIndex = actionModel?.extraParameters?.get("rowsIndex")?.toInt()
        val currentCategoryIndex = actionModel?.extraParameters?.get("currentCategoryIndex")?.toInt()
        (recyclerView.adapter as? AtomicDelegateAdapter)?.items?.removeAt(sectionItemModel.index)
        recyclerView.adapter?.notifyItemChanged(sectionItemModel.index)
        val list: MutableList<DelegateModel> =
            (listTemplateModel as GroupSectionListTemplateModel).categorizedListMap?.get(
                currentCategoryIndex
            ) as MutableList<DelegateModel>
        var showMore = false
        val subset: MutableList<DelegateModel>? =
            if (rowsIndex!=null && list.size > rowsIndex) {
                list.subList(
                    rowsIndex,
                    if (list.size > rowsIndex + (listTemplateModel as GroupSectionListTemplateModel).showMoreCount)
                        rowsIndex + (listTemplateModel as GroupSectionListTemplateModel).showMoreCount
                    else
                        list.size
                ).apply {
                    // The saved start and showMore change only when the slice end is below the
                    // category's last index.
                    if (list.size - 1 > (if (list.size > rowsIndex + (listTemplateModel as GroupSectionListTemplateModel).showMoreCount)
                            rowsIndex + (listTemplateModel as GroupSectionListTemplateModel).showMoreCount
                        else
                            list.size)) {
                        (actionModel?.extraParameters as? MutableMap<String, String>)
                            ?.put(
                                "rowsIndex",
                                (if (list.size > rowsIndex + (listTemplateModel as GroupSectionListTemplateModel).showMoreCount)
                                    rowsIndex + (listTemplateModel as GroupSectionListTemplateModel).showMoreCount
                                else
                                    list.size).toString()
                            )
                        showMore = list.size - (if (list.size > rowsIndex + (listTemplateModel as GroupSectionListTemplateModel).showMoreCount)
                            rowsIndex + (listTemplateModel as GroupSectionListTemplateModel).showMoreCount
                        else
                            list.size) > 0
                    }
                }
            } else null
        (recyclerView.adapter as? AtomicDelegateAdapter)?.items?.addAll(
            sectionItemModel.index,
            subset!!
        )
        // The same row object goes back right after the inserted slice, so the next tap continues
        // from the updated rowsIndex.
        if (showMore) {
            (recyclerView.adapter as? AtomicDelegateAdapter)?.items?.add(
                sectionItemModel.index +
                        (subset?.size ?: 0), sectionItemModel
            )
        }
        recyclerView.adapter?.notifyItemRangeChanged(sectionItemModel.index, subset!!.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClick(model: DelegateModel?) {
        // A SectionItemModel holding an ExternalLinkMoleculeModel is treated as the show-more row
        // and is not passed on.
        val sectionItemModel = model as? SectionItemModel
        if (sectionItemModel != null && sectionItemModel.molecule is ExternalLinkMoleculeModel) {
            handleShowMoreAction(sectionItemModel)
            return
        }
        onListItemClickListenerDelegate?.onItemClick(model)
    }
}
