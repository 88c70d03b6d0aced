/*
 * Backs the FAQ and "more options" screens by building display lists from string and drawable
 * resources. Both lists depend on pdcRemediationOn, which reads the cached user profile's
 * subscription type. When remediation is on, the site-monitor FAQ entry and the scan-again option
 * are dropped. Strings are read fresh from the application resources on each call, so the lists
 * follow the current locale. The companion constants are the ids of the option rows.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.model.PDCFaqModel
import com.zenrivio.pdc.ui.model.PDCMoreOptionsModel
import com.zenrivio.pdc.ui.model.PDCSubscriptionType
import com.zenrivio.sdk.pdc.PDCManager
import javax.inject.Inject

/**
 * The PDC manager comes through the constructor and is used only for the cached profile lookup.
 */
class PDCFrequentlyQuestionsViewModel @Inject constructor(
    application: Application,
    private val mPDCManager: PDCManager,
    var mStateManager: AppStateManager
) : AndroidViewModel(application) {

    /**
     * These option ids match the literal ids 1, 2 and 3 passed to PDCMoreOptionsModel below, so
     * any code that dispatches on the constants sees the same values.
     */
    companion object {
        const val PDC_SCAN_AGAIN = 1
        const val PDC_ADD_MORE_INFO = 2
        const val PDC_FAQ = 3
        const val TAG = "PDCFrequentlyQuestionsViewModel"
    }


    /**
     * The list has ten entries when remediation is off and nine when it is on. In the first case
     * the site-monitor entry is fourth, right after the personal-data entry. The order in the list
     * is the order on screen.
     */
    fun getPdcFaqItemsData(): ArrayList<PDCFaqModel> {
        val dataBrokerTitle =
            getApplication<Application>().resources.getString(R.string.pdc_faq_data_broker_title)
        val dataBrokerDesc =
            getApplication<Application>().resources.getString(R.string.pdc_faq_data_broker_desc)

        val peopleSearchTitle =
            getApplication<Application>().resources.getString(R.string.pdc_faq_people_search_title)
        val peopleSearchDesc =
            getApplication<Application>().resources.getString(R.string.pdc_faq_people_search_desc)

        val personalDataTitle =
            getApplication<Application>().resources.getString(R.string.pdc_faq_personal_data_title)
        val personalDataDesc =
            getApplication<Application>().resources.getString(R.string.pdc_faq_personal_data_desc)

        val siteMonitorTitle =
            getApplication<Application>().resources.getString(R.string.pdc_faq_site_monitor_title)
        val siteMonitorDesc =
            getApplication<Application>().resources.getString(R.string.pdc_faq_site_monitor_desc)

        val wrongProfilesTitle =
            getApplication<Application>().resources.getString(R.string.pdc_faq_wrong_profiles_title)
        val wrongProfilesDesc =
            getApplication<Application>().resources.getString(R.string.pdc_faq_wrong_profiles_desc)

        val removeMyDataTitle =
            getApplication<Application>().resources.getString(R.string.pdc_faq_remove_my_data_title)
        val removeMyDataDesc =
            getApplication<Application>().resources.getString(R.string.pdc_faq_remove_my_data_desc)

        val removeMySitesTitle =
            getApplication<Application>().resources.getString(R.string.pdc_faq_remove_my_sites_title)
        val removeMySitesDesc =
            getApplication<Application>().resources.getString(R.string.pdc_faq_remove_my_sites_desc)

        val scanResultsAgainTitle =
            getApplication<Application>().resources.getString(R.string.pdc_faq_scan_results_again_title)
        val scanResultsAgainDesc =
            getApplication<Application>().resources.getString(R.string.pdc_faq_scan_results_again_desc)

        val noBrokerSitesTitle =
            getApplication<Application>().resources.getString(R.string.pdc_faq_no_broker_sites_title)
        val noBrokerSitesDesc =
            getApplication<Application>().resources.getString(R.string.pdc_faq_no_broker_sites_desc)

        val howOftenScanFilesTitle =
            getApplication<Application>().resources.getString(R.string.pdc_faq_how_often_scan_files_title)
        val howOftenScanFilesDesc =
            getApplication<Application>().resources.getString(R.string.pdc_faq_how_often_scan_files_desc)

        val faqDataList = ArrayList<PDCFaqModel>()
        faqDataList.add(PDCFaqModel(dataBrokerTitle, dataBrokerDesc))
        faqDataList.add(PDCFaqModel(peopleSearchTitle, peopleSearchDesc))
        faqDataList.add(PDCFaqModel(personalDataTitle, personalDataDesc))
        // Remediation status is read once here from the cached profile. Without a cached profile
        // this check treats remediation as off and includes the entry.
        if (!pdcRemediationOn()) {
            faqDataList.add(PDCFaqModel(siteMonitorTitle, siteMonitorDesc))
        }
        faqDataList.add(PDCFaqModel(wrongProfilesTitle, wrongProfilesDesc))
        faqDataList.add(PDCFaqModel(removeMyDataTitle, removeMyDataDesc))
        faqDataList.add(PDCFaqModel(removeMySitesTitle, removeMySitesDesc))
        faqDataList.add(PDCFaqModel(scanResultsAgainTitle, scanResultsAgainDesc))
        faqDataList.add(PDCFaqModel(noBrokerSitesTitle, noBrokerSitesDesc))
        faqDataList.add(PDCFaqModel(howOftenScanFilesTitle, howOftenScanFilesDesc))

        return faqDataList
    }

    /**
     * For example, with remediation off and isFromHomePage false the list is [scan again (1), FAQ
     * (3)]. With remediation on and isFromHomePage true it is [add more info (2), FAQ (3)]. The
     * FAQ row is always present and always last.
     */
    fun getPdcMoreOptionsItemsData(isFromHomePage: Boolean): ArrayList<PDCMoreOptionsModel> {
        val faqDataList = ArrayList<PDCMoreOptionsModel>()
        if (!pdcRemediationOn()) {
            // PDC_SCAN_AGAIN is the constant 1, so this test always passes, and only the
            // remediation check decides whether the row appears.
            if (PDC_SCAN_AGAIN == 1) {
                faqDataList.add(PDCMoreOptionsModel(
                        1,
                        R.drawable.ic_pdc_scan_again_icon,
                        getApplication<Application>().resources.getString(R.string.pdc_more_options_scan_again)
                    )
                )
            }
        }
        // The add-more-info row appears only when the screen is opened from the home page.
        if (isFromHomePage) {
            faqDataList.add(PDCMoreOptionsModel(
                    2,
                    R.drawable.ic_pdc_add_more_info,
                    getApplication<Application>().resources.getString(R.string.pdc_options_add_more_info)
                )
            )
        }
        faqDataList.add(PDCMoreOptionsModel(
                3,
                R.drawable.ic_pdc_faq_icon,
                getApplication<Application>().resources.getString(R.string.pdc_more_options_faq_text)
            )
        )

        return faqDataList
    }

    /**
     * Returns false when there is no cached profile, without asking the service to fetch one. A
     * null subscription type is passed on as an empty string, and PDCSubscriptionType decides how
     * that is treated.
     */
    fun pdcRemediationOn(): Boolean {
        val userProfile = mPDCManager.getUserProfileService().getCachedProfile()
        return if (userProfile != null) {
            PDCSubscriptionType.pdfAutoRemediationOn(userProfile.subscriptionType ?: "")
        } else {
            false
        }
    }

}
