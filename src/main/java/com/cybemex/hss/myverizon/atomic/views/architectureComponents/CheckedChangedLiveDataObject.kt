/*
 * Click payload that adds the checked state; view, model and request params pass to
 * ClickLiveDataObject unchanged.
 */
package com.cybemex.hss.myverizon.atomic.views.architectureComponents

import android.view.View
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

class CheckedChangedLiveDataObject(
    view: View? = null,
    model: BaseModel? = null,
    var isChecked: Boolean,
    requestParams: HashMap<String, Any>? = null
) : ClickLiveDataObject(view, model, requestParams)
