/*
 * Builds the data for the Wi-Fi learn-more carousel from parallel string-array resources, one
 * CarouselViewData per entry of the title array. Each page's background comes from a typed array,
 * with R.drawable.illo0004 as the fallback.
 */
package com.zenrivio.safewifi.ui.viewmodel

import android.app.Application

import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.safewifi.ui.R

import javax.inject.Inject

class WifiScanInfoViewModel @Inject constructor(application: Application, mStateManager: AppStateManager): AndroidViewModel(application) {
    var mStateManager = mStateManager

    /**
     * One carousel page; resource holds a drawable resource id.
     */
    data class CarouselViewData (
        val title: String,
        val desc1: String,
        val desc2: String,
        val primaryBtnText: String,
        val secondaryBtnText: String,
        @DrawableRes val resource: Int
    )

    fun getWifiLearMoreInfoData(): MutableList<CarouselViewData> {
        val titleArr = getApplication<Application>().resources.getStringArray(R.array.wifi_info_title_array)
        val desc1Arr = getApplication<Application>().resources.getStringArray(R.array.wifi_info_desc1_array)
        val desc2Arr = getApplication<Application>().resources.getStringArray(R.array.wifi_info_desc2_array)
        val primaryBtnTextArr =  getApplication<Application>().resources.getStringArray(R.array.wifi_info_primary_btn_text_array)
        val secondaryBtnTextArr = getApplication<Application>().resources.getStringArray(R.array.wifi_info_secondary_btn_text_array)
        val bgArr = getApplication<Application>().resources.obtainTypedArray(R.array.wifi_learn_more_info_bg)
        /**
         * The title array sets the page count. The other string arrays are indexed by the same i,
         * so each must have at least as many entries, or the loop throws
         * ArrayIndexOutOfBoundsException.
         */
        val listData = ArrayList<CarouselViewData>(titleArr.size)
        for(i in titleArr.indices) {
            // When entry i of the typed array is not a resource reference, getResourceId returns
            // the illo0004 fallback instead.
            listData.add(CarouselViewData(
                title = titleArr[i],
                desc1 = desc1Arr[i],
                desc2 = desc2Arr[i],
                primaryBtnText = primaryBtnTextArr[i],
                secondaryBtnText = secondaryBtnTextArr[i],
                resource = bgArr.getResourceId(i, R.drawable.illo0004)
            ))
        }
        /**
         * A TypedArray must not be read after recycle, so it is released only once the loop has
         * finished with it.
         */
        bgArr.recycle()
        return listData
    }

}
