/*
 * Extends the list template so that, once the parent has added its own list decorations, a
 * sticky-header decoration built from the template's adapter is added to the recycler view,
 * keeping section headers pinned while the items scroll.
 */
package com.cybemex.hss.myverizon.atomic.views.templates

import android.content.Context
import android.util.AttributeSet

import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel
import com.cybemex.hss.myverizon.atomic.views.itemdecorations.SectionStickyHeaderItemDecoration

/**
 * <h1>[SectionListTemplateView]</h1>
 * a [ListTemplateView] that additionally keeps the section headers of the list sticky
 * while the [ListTemplateModel] items are scrolled.
 */

open class SectionListTemplateView : ListTemplateView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        private var TAG = SectionListTemplateView::class.java.canonicalName
    }

    override fun addListDecorations(model: ListTemplateModel) {
        super.addListDecorations(model)
        // The adapter must already be set when decorations are added, or the !! throws.
        recyclerView.addItemDecoration(SectionStickyHeaderItemDecoration(adapter!!))
    }

}
