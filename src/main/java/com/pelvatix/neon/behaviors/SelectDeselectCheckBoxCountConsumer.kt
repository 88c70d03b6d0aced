/*
 * Extends the select/deselect-all consumer with a hook that receives a selected-item count.
 */
package com.pelvatix.neon.behaviors

import com.cybemex.hss.myverizon.atomic.views.behaviors.SelectDeselectAllCheckBoxConsumer

interface SelectDeselectCheckBoxCountConsumer: SelectDeselectAllCheckBoxConsumer {
    fun updateCount(count: Int)
}
