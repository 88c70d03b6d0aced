/*
 * Builds the items for the brokers info carousel from three parallel string arrays and a typed
 * array of drawables, pairing the entries by index.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.pdc.ui.R
import javax.inject.Inject

class PDCSeeAllBrokersListViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager,

): AndroidViewModel(application) {
    var mStateManager: AppStateManager

    init {
        this.mStateManager = mStateManager
    }

    /**
     * One carousel page with its title, description, button text and background drawable resource.
     */
    data class PDCCarouselViewData(val title: String, val desc1: String,
                                     val btnText:String,@DrawableRes val resource: Int)

    fun getPdcBrokersListInfoData(context: Context): List<PDCCarouselViewData> {
        val titleArray = context.resources.getStringArray(R.array.pdc_brokers_info_title_array)
        val desc1Array = context.resources.getStringArray(R.array.pdc_brokers_info_desc1_array)
        val buttonArray = context.resources.getStringArray(R.array.pdc_brokers_info_btn_text_array)
        val bgTypedArray = context.resources.obtainTypedArray(R.array.pdc_quick_tour_info_bg)

        val dataList = ArrayList<PDCCarouselViewData>(titleArray.size)
        /**
         * The title array sets the count, so the description and button arrays must be at least as
         * long.
         */
        for (i in titleArray.indices) {
            val bgDrawableId =
                bgTypedArray.getResourceId(i, R.drawable.ic_illo0177)

            val type = PDCCarouselViewData(
                titleArray[i],
                desc1Array[i],
                buttonArray[i],
                bgDrawableId
            )

            dataList.add(type)
        }
        /**
         * The typed array is recycled after the loop, so that its backing resources are released.
         */
        bgTypedArray.recycle()
        return dataList
    }
}
