/*
 * Builds the FAQ list for the credit monitoring screen from string resources resolved through the
 * application context. Each read of the list property creates a new list of three entries, so
 * callers get no cached copy. The third entry's description is formatted with the support URL from
 * the user info provider, so it reflects that provider's value at the time of the read. Only the
 * first entry asks for bullet-point rendering.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.creditmonitoring.ui.R
import javax.inject.Inject

class CreditMonitoringFaqViewModel @Inject constructor(
    application: Application,
    val productSettings: ProductSettings,
    val appStateManager: AppStateManager,
    var commonPhoneUtils: CommonPhoneUtils,
    val userInfoProvider: UserInfoProvider
) : AndroidViewModel(application) {

    fun getResources(): Resources {
        return getApplication<Application>().getResources()
    }

    /**
     * Lint's StringFormatInvalid check is turned off for the getter, which passes the support URL
     * as a format argument to the third description string.
     */
    @get:SuppressLint("StringFormatInvalid")
    val creditMonitoringFaqList: List<CreditMonitoringFAQITem>
        get() {
            val data: MutableList<CreditMonitoringFAQITem> =
                java.util.ArrayList<CreditMonitoringFAQITem>()
            data.add(
                CreditMonitoringFAQITem(
                    getResources().getString(R.string.credit_monitoring_faq_list_item1),
                    getResources().getString(R.string.credit_monitoring_faq_list_desc1),
                    true
                )
            )
            data.add(
                CreditMonitoringFAQITem(
                    getResources().getString(R.string.credit_monitoring_faq_list_item2),
                    getResources().getString(R.string.credit_monitoring_faq_list_desc2),
                    false
                )
            )
            data.add(
                CreditMonitoringFAQITem(
                    getResources().getString(R.string.credit_monitoring_faq_list_item3),
                    getResources().getString(R.string.credit_monitoring_faq_list_desc3, getSupportUrl()),
                    false
                )
            )
            return data
        }

    /**
     * Mutable holder for one FAQ row; the bullet-point flag is false when the caller leaves it
     * out.
     */
    data class CreditMonitoringFAQITem(
        var FaqTitle: String,
        var FaqDesc: String,
        var shouldShowBulletPoints: Boolean = false
    )

    /**
     * Returns the same provider value that is formatted into the third FAQ description.
     */
    fun getSupportUrl(): String {
        return userInfoProvider.getMcafeeSupportURL()
    }
}
