/*
 * Holds the view and model of an after-text-changed event; the Editable argument isn't stored.
 */
package com.cybemex.hss.myverizon.atomic.views.architectureComponents

import android.text.Editable
import android.view.View
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

class EditTextAfterTextChangedLiveDataObject(
    var view: View? = null,
    var model: BaseModel? = null,
    s: Editable?
)
