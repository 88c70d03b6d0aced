package com.cybemex.hss.myverizon.atomic.views.architectureComponents

import android.view.View
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

//This will hold the data. We will use this class to hold the data received from clickable components
open class ClickLiveDataObject(
    var view: View? = null,
    var model: BaseModel? = null,
    var requestParams: HashMap<String, Any>? = null
)
