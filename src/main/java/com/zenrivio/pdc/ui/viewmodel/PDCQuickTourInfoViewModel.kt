package com.zenrivio.pdc.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.pdc.ui.R
import javax.inject.Inject

/**
 * The pages of the personal data cleanup quick tour, read from the quick tour string arrays.
 */
class PDCQuickTourInfoViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager
) : AndroidViewModel(application) {

    data class PDCCarouselViewData(
        val title: String,
        val desc1: String,
        val desc2: String,
        val btnText: String,
        @DrawableRes val resource: Int
    )

    /**
     * One page per title; the other arrays must have at least as many entries. A background that
     * is missing or not a resource falls back to the default illustration.
     */
    fun getPdcQuickTourInfoData(context: Context): List<PDCCarouselViewData> {
        val titleArray = context.resources.getStringArray(R.array.pdc_quick_tour_info_title_array)
        val desc1Array = context.resources.getStringArray(R.array.pdc_quick_tour_info_desc1_array)
        val desc2Array = context.resources.getStringArray(R.array.pdc_quick_tour_info_desc2_array)
        val buttonArray = context.resources.getStringArray(R.array.pdc_quick_tour_info_btn_text_array)
        val bgTypedArray = context.resources.obtainTypedArray(R.array.pdc_quick_tour_info_bg)

        val dataList = ArrayList<PDCCarouselViewData>(titleArray.size)
        for (i in titleArray.indices) {
            dataList.add(
                PDCCarouselViewData(
                    titleArray[i],
                    desc1Array[i],
                    desc2Array[i],
                    buttonArray[i],
                    bgTypedArray.getResourceId(i, R.drawable.ic_illo0177)
                )
            )
        }
        bgTypedArray.recycle()
        return dataList
    }
}
