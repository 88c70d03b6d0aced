/*
 * Builds the credit monitoring quick-tour slides from four parallel resource arrays of titles,
 * descriptions, button texts and icons, read through the caller's context. The injected state
 * manager is not used here.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.creditmonitoring.ui.R
import javax.inject.Inject

class CreditMonitoringLearnMoreViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager
) :
    AndroidViewModel(application) {

    data class CreditMonitoringCarouselViewData(
        val title: String,
        val desc1: String,
        val btnText: String,
        val resource: Int
    )

    fun getCreditMonitoringQuickTourInfoData(context: Context): List<CreditMonitoringCarouselViewData> {
        val infoTitles = context.resources.getStringArray(R.array.cm_info_titles)
        val infoDescs = context.resources.getStringArray(R.array.cm_info_descs)
        val infoBtnTexts = context.resources.getStringArray(R.array.cm_info_ctaText)
        val infoIcons = context.resources.obtainTypedArray(R.array.cm_info_icons)

        val data = ArrayList<CreditMonitoringCarouselViewData>(infoTitles.size)
        /**
         * The titles array sets the count, so a shorter description or button array throws; for
         * example, four titles and three descriptions fail at index 3.
         */
        for (i in infoTitles.indices) {
            val title = infoTitles[i]
            val desc1 = infoDescs[i]
            val btnTExt = infoBtnTexts[i]
            val res = infoIcons.getResourceId(i, R.drawable.ic_illo0006) //default
            data.add(CreditMonitoringCarouselViewData(title, desc1, btnTExt, res))
        }
        /**
         * Gives the typed array back to the system once all icons are read, so it must not be used
         * after this line.
         */
        infoIcons.recycle()
        return data
    }
}
