package com.pelvatix.fintech.atomic.views.adapters

import com.cybemex.hss.myverizon.atomic.views.itemdecorations.SectionStickyHeaderItemDecoration

/**
 * Sticky section headers for the grouped section list templates; the adapter (an
 * AtomicDelegateAdapter) says which rows are section headers.
 */
class FTSectionStickyHeaderItemDecoration(listener: SectionStickyHeaderInterface) :
    SectionStickyHeaderItemDecoration(listener)
