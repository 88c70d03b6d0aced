/*
 * Holds the view and model of a before-text-changed event; the text and position arguments aren't
 * kept as properties.
 */
package com.cybemex.hss.myverizon.atomic.views.architectureComponents

import android.view.View
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

class EditTextBeforeTextChangedLiveDataObject(
    var view: View? = null,
    var model: BaseModel? = null,
    s: CharSequence?,
    start: Int,
    count: Int,
    after: Int
)
