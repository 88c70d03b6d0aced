package com.android.mcafee.identity.ui.listeners

import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo

/**
 * Hears a tap on a breach of a breach list.
 */
interface OnBreachListItemClickListener {
    fun onItemClick(item: BreachInfo?)
}
