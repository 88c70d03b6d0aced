package com.zenrivio.identity.ui.view.adapter

/** Clicks on a breach row: the row itself, and its "more details" link. */
interface BreachCellListener {
    fun onCellClick(cell: BreachCell)

    fun showCellDetailsDialog(cell: BreachCell)
}
