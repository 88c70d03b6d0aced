/*
 * Holds the view and model of an on-text-changed event; only those two become properties, not the
 * text arguments.
 */
package com.cybemex.hss.myverizon.atomic.views.architectureComponents

import android.view.View
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

class EditTextOnTextChangedLiveDataObject(
    var view: View? = null,
    var model: BaseModel? = null,
    s: CharSequence?,
    start: Int,
    count: Int,
    after: Int
)
