/*
 * Sets up a RecyclerView list template whose items are grouped into sections. addListDecorations
 * builds a GroupSectionIItemDecoration from the model's list and line settings, then sets its
 * colours and its header and footer flags. It adds that decoration to the list, along with an
 * optional sticky footer decoration and an optional sticky section header decoration.
 * getAdapterDelegate supplies the grouped-section adapter and logs molecules that ComponentManager
 * reports as unregistered. initTemplate enlarges the view cache and turns off pooling for text
 * field molecules.
 */
package com.pelvatix.fintech.atomic.views.templates

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvatix.fintech.atomic.models.templates.views.GroupSectionListTemplateModel
import com.pelvatix.fintech.atomic.ui.adapters.FTGroupedSectionListAtomicDelegateAdapter
import com.pelvatix.fintech.atomic.views.adapters.FTSectionStickyHeaderItemDecoration
import com.pelvatix.fintech.atomic.views.adapters.GroupSectionIItemDecoration
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.ComponentManager
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderBaseMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.itemdecorations.StickyFooterItemDecoration
import timber.log.Timber

/**
 * List template that groups its items into sections.
 */
open class GroupSectionListTemplateView : FTListTemplateView {
    private val TAG = GroupSectionListTemplateView::class.java.canonicalName

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun addListDecorations(model: ListTemplateModel) {
        // When model.list is null, no decoration is added at all.
        model.list?.let { item ->
            val decoration = GroupSectionIItemDecoration(
                context,
                LinearLayoutManager.VERTICAL,
                item,
                0,
                model.line
            )
            // The decoration keeps its own list background unless the model supplies a colour.
            model.commonPropModel.backgroundColor?.let {
                decoration.listBackgroundColor = it
            }

            decoration.defaultPaddingDividerColor = (
                ContextCompat.getColor(
                    decoration.context,
                    R.color.vds_color_background_primary_light
                )
            )
            model.footer?.let {
                // Footer flags apply only to a footer that is not anchored. The footer must be a
                // DelegateModel with a non-null moleculeName, or the cast or !! throws. The sticky
                // footer decoration gets the same hasFooter value.
                if (!model.anchorFooter) {
                    //footer molecule contains 'footer' in name
                    decoration.hasFooter = (
                        (it as DelegateModel).moleculeName!!.contains("footer") || it.moleculeName!!.contains(
                            "footerItem") )
                    recyclerView.addItemDecoration(StickyFooterItemDecoration(decoration.hasFooter))
                }
            }

            model.header?.let {
                // A header that is not anchored also counts as a header when its molecule is a
                // HeaderBaseMoleculeModel, whatever its name.
                if (!model.anchorHeader) {
                    //header molecule contains 'header' in name or its molecule is an instance of HeaderBaseMoleculeModel
                    val headerModel = it as DelegateModel
                    decoration.hasHeader = (
                        headerModel.moleculeName!!.contains("header")
                                || it.moleculeName!!.contains("headerItem") || headerModel.molecule is HeaderBaseMoleculeModel
                    )
                }
            }

            // The section decoration is added after the sticky footer decoration, so RecyclerView
            // draws it after that one.
            recyclerView.addItemDecoration(decoration)

            // Sticky section headers need a GroupSectionListTemplateModel with stickySectionHeader
            // set. The adapter must already be assigned, or !! throws.
            if (model is GroupSectionListTemplateModel && model.stickySectionHeader)
                recyclerView.addItemDecoration(FTSectionStickyHeaderItemDecoration(adapter!!))
        }

    }

    /**
     * Returns delegate adapter
     */
    override fun getAdapterDelegate(model: ListTemplateModel): AtomicDelegateAdapter {
        // model.list must be non-null here. Action and clickListener are passed as null, so item
        // clicks reach the view only through onItemClickListener.
        return FTGroupedSectionListAtomicDelegateAdapter(context, model.list!!, true, action = null, atomicFormValidator = atomicFormValidator, clickListener = null).apply {
            onItemClickListener = onListItemClickListener
            model.list?.forEach {
                // Each item's molecule name is checked against this adapter. An unregistered
                // molecule is only logged at debug level, under the
                // PagedGroupSectionListTemplateView tag.
                val result = ComponentManager.isComponentRegistered(
                    it.molecule?.moleculeName, this
                )
                if (!result.first)
                    Timber.d(PagedGroupSectionListTemplateView::class.java.canonicalName, "----------------${result.second}----------------")
            }
        }
    }

    override fun initTemplate() {
        super.initTemplate()
        // Up to 20 off-screen item views stay cached before they move to the shared pool.
        recyclerView.setItemViewCacheSize(20)
        //Stop recycling on these molecules
        registerMoleculesToNotRecycle(
            mutableListOf(
                "ftTextField",
                "ftPasswordTextField",
                "ftPasswordUnMaskedTextField"
            )
        )
    }


    /**
     * Each name's hashCode is used as the view type key. A pool limit of zero means holders of
     * that type are dropped instead of reused. This works only if the adapter reports view types
     * equal to these hash codes.
     */
    fun registerMoleculesToNotRecycle(moleculeNameList: List<String>) {
        moleculeNameList.forEach { moleculeName ->
            recyclerView.recycledViewPool.setMaxRecycledViews(moleculeName.hashCode(), 0)
        }
    }

}
