/*
 * Builds the benefit rows shown on the account page for credit freeze and the Identity Plus plan.
 * The init block composes one styled description from feature flags and product settings.
 * getPlusPlanFreezesData then wraps that description, along with a credit freeze entry, into
 * SubPlusFreezesData rows, and it publishes an analytics event for each row it adds.
 * FeatureManager answers the flag checks, ProductSettings supplies text values, and every string
 * comes from the application's resources.
 */
package com.android.mcafee.usermanagement.myaccount.viewmodel

import android.app.Application
import android.content.res.Resources
import android.text.SpannableStringBuilder

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.IDPSPlusScreenAnalytics
import com.android.mcafee.usermanagement.myaccount.data.PlusPlanFeature

import javax.inject.Inject

class AccountBenefitViewModel @Inject constructor(application: Application,
                                                  var featureManager: FeatureManager,
                                                  var productSettings: ProductSettings): AndroidViewModel(application)
{

    /**
     * Filled once in init, so flag or setting changes made after construction never reach it.
     */
    val desc: SpannableStringBuilder

    /**
     * The AndroidViewModel constructor runs before this block, so the application is already set
     * and getResources works here.
     */
    init {
        // Identity Plus description, built once from the enabled features
        var builder = SpannableStringBuilder()
        if(isIDPSIdentityRestoration()) {
            builder.append(getResources().getString(R.string.idps_plus_description_2))
        }
        if(isIDPSTheftInsurance()) {
            // The coverage amount setting is the format argument of the theft insurance text.
            builder.append(getResources().getString(R.string.idps_plus_description_3, getIDPSCoverageAmount()))
        }
        if(isIDPSLostWallet()) {
            builder.append(getResources().getString(R.string.idps_plus_description_4))
        }
        // Appended whatever the flags say, so with all three flags off desc holds only this
        // support line.
        builder.append(getResources().getString(R.string.idps_plus_description_5,getIDPSSupportNumber()))
        desc = builder
    }

    /**
     *  Returns list of Identity Plus Plan features to be displayed as the benefits page.
     * */
    fun getPlusPlanFreezesData(): List<SubPlusFreezesData>
    {
        var subPlusFreezesDatas= mutableListOf<SubPlusFreezesData>()
        // Rows come out in a fixed order, credit freeze and then identity theft. If both checks
        // are false, the list is empty.
        if(isAnyFreezeEnabled())
        {
            // This event is published on every call that adds the row, not once per view model.
            IDPSPlusScreenAnalytics("manual","advance_plan_account","","","",
                    "advance_plan_account_my_subscription","security_freeze").publish()
            subPlusFreezesDatas.add(SubPlusFreezesData(PlusPlanFeature.CREDIT_FREEZE.plusPlanType,
                    getResources().getString(R.string.credit_freeze_title),
                    SpannableStringBuilder(getResources().getString(R.string.credit_freeze_desc_text)),
                    getResources().getString(R.string.txt_learn_more),true,false))
        }
        if(isIDPSPlusEnable())
        {
            IDPSPlusScreenAnalytics("dws_settings","account_details").publish()
            // This row reuses the shared desc from init and is the only row with
            // shouldShowCoverage set to true.
            subPlusFreezesDatas.add(SubPlusFreezesData(PlusPlanFeature.IDENTITY_THEFT.plusPlanType,
                    getResources().getString(R.string.identity_theft_title),
                    desc,
                    getResources().getString(R.string.txt_learn_more),true,true))
        }
        return subPlusFreezesDatas;
    }

    fun isAnyFreezeEnabled(): Boolean
    {
        // Only the exact string "enabled" counts; any other value gives false.
        return productSettings.getStringProductSetting(ProductConfig.ACCOUNT_FREEZE)=="enabled"
    }

    /**
     * Each flag check keeps only the first component of what isFeatureEnabled returns.
     */
    fun isIDPSTheftInsurance() = featureManager.isFeatureEnabled(Feature.IDENTITY_THEFT_INSURANCE).first
    fun isIDPSLostWallet() = featureManager.isFeatureEnabled(Feature.LOST_WALLET_PROTECTION).first
    fun isIDPSIdentityRestoration() = featureManager.isFeatureEnabled(Feature.IDENTITY_RESTORATION).first

    fun getIDPSCoverageAmount()
            = productSettings.getStringProductSetting(ProductConfig.IDPS_THEFT_COVERAGE_AMT)

    fun getIDPSSupportNumber()
            = productSettings.getStringProductSetting(ProductConfig.IDPS_SUPPORT_NUMBER)

    private fun isIDPSPlusEnable(): Boolean{

        val featureList = listOf(Feature.IDENTITY_THEFT_INSURANCE,
                Feature.LOST_WALLET_PROTECTION,
                Feature.IDENTITY_RESTORATION)
        // How the three flags combine is left to featureManager.
        return featureManager.isFeautresEnabled(featureList)
    }

    fun getIDPSPlusSummaryOfBenefitsURL() = productSettings.getStringProductSetting(ProductConfig.IDPS_PLUS_SUMMARY_BENEFIT_URL)

    fun getResources(): Resources = getApplication<Application>().resources

    data class SubPlusFreezesData(var plusPlanId:Int,var plusPlanTitle:String,
                                  var plusPlanDesc:SpannableStringBuilder,var learnMoreText:String,
            var shouldShowLearnMore:Boolean,var shouldShowCoverage:Boolean=false,var coverageText:String="")

}
