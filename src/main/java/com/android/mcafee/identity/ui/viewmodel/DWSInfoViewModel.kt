/*
 * Supplies the DWS info screens with flags and the user email from the shared AppStateManager, and
 * builds their carousel pages from resource arrays. Flag and email calls forward to the state
 * manager. getDwsInfoData pairs the parallel string arrays and the background array index by index
 * into CarouselViewData items, using the settings variant of the text arrays when asked.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.identity.R
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class DWSInfoViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager
) : AndroidViewModel(application) {

    var mStateManager : AppStateManager

    init {
        this.mStateManager = mStateManager
    }

    fun isUserAcceptedPrivacyDisclosure(): Boolean
    {
        return mStateManager.isUserAcceptedPrivacyDisclosure()
    }

    /**
     * Any exception while reading the stored email is swallowed and the initial empty string is
     * returned, so callers get a non-null String.
     */
    fun getUserEmail() : String
    {
        var userEmail = ""

        try {
            userEmail = mStateManager.email
        } catch (ex : Exception){
        }

        return userEmail
    }

    fun setOnBoardingStatus( onBoardingStatus : Boolean)
    {
        mStateManager.setOnBoardingStatus(onBoardingStatus)
    }

    fun setBreachLearnMoreSeen(learnMoreSeen: Boolean){
        mStateManager.setBreachLearnMoreCardSeen(learnMoreSeen)
    }

    /**
     * One carousel page: each text comes from the same index of its string array, and resource is
     * a drawable id taken from the background array.
     */
    data class CarouselViewData(
        val title : String,
        val desc1 : String,
        val dwsc2 : String,
        val desc3 : String,
        val btnText : String,
        val resource : Int
    )

    fun isEnrollmentCompleted(): Boolean = mStateManager.isUserEnrolledForDWS

    /**
     * The title array sets the page count, so each other text array must hold at least that many
     * entries or indexing it throws; a background entry with no resource id gives illo0040.
     */
    fun getDwsInfoData(context: Context, isFromSetting: Boolean) : List<CarouselViewData>
    {
        var titlesArray = context.resources.getStringArray(R.array.dws_info_title_array)
        var desc1Array = context.resources.getStringArray(R.array.dws_info_desc1_array)
        var desc2Array = context.resources.getStringArray(R.array.dws_info_desc2_array)
        var desc3Array = context.resources.getStringArray(R.array.dws_info_desc3_array)
        var buttonTextArray = context.resources.getStringArray(R.array.dws_info_btn_text_array)
        var bgImage = context.resources.obtainTypedArray(R.array.dws_info_bg)

        // Only the text arrays switch to their settings variants, and the background images stay
        // the same in both cases.
        if(isFromSetting)
        {
            titlesArray = context.resources.getStringArray(R.array.dws_info_title_array_setting)
            desc1Array = context.resources.getStringArray(R.array.dws_info_desc1_array_setting)
            desc2Array = context.resources.getStringArray(R.array.dws_info_desc2_array_setting)
            desc3Array = context.resources.getStringArray(R.array.dws_info_desc3_array_setting)
            buttonTextArray = context.resources.getStringArray(R.array.dws_info_btn_text_array_setting)
        }

        val dwsInfoList : MutableList<CarouselViewData> = ArrayList(titlesArray.size)

        // i tracks the position inside forEach, so the third title, for example, pairs with
        // desc1Array[2], desc2Array[2], desc3Array[2] and the third background entry.
        var i = 0
        titlesArray.forEach {
            val item = CarouselViewData(
                it,
                desc1Array[i],
                desc2Array[i],
                desc3Array[i],
                buttonTextArray[i],
                bgImage.getResourceId(i, R.drawable.illo0040)
            )
            i++
            dwsInfoList.add(item)
        }

        // The TypedArray is recycled only after the loop, since every getResourceId call in it
        // reads from that array.
        bgImage.recycle()

        return dwsInfoList
    }
}
