/*
 * Turns feature flags and stored credit-alert data into strings used for analytics event names and
 * for alert display. getBureauAnalytics and is3BEnabled both ask FeatureManager about sets of
 * bureau features, and getAnalyticsAlertName maps an alert type string to a fixed analytics label.
 * getTitleAndDescription reads the sorted alert JSON held by AppStateManager, parses it with Gson
 * into Alerts and looks up localized title and description strings from resources. The object
 * keeps no state, so its methods can be called in any order and each call reads its inputs afresh.
 */
package com.zenrivio.creditmonitoring.util

import android.content.Context
import android.text.SpannedString
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.ui.R

object AlertUtil {
    /**
     * Picks the bureau segment for an analytics name by checking the one-bureau feature set first
     * and the three-bureau set second. If both sets are visible the result is "_1b_", not "_3b_".
     * When neither is visible it returns an empty string, which adds nothing when concatenated
     * into a name.
     */
    fun getBureauAnalytics(mFeatureManager: FeatureManager): String{
      return  if(mFeatureManager.isFeaturesVisible( listOf(Feature.ONE_B_REPORT, Feature.ONE_B_SCORE, Feature.ONE_B_LOCK))) "_1b_"
        else if(mFeatureManager.isFeaturesVisible(listOf(Feature.THREE_B_MONITORING, Feature.THREE_B_SCORE, Feature.THREE_B_REPORT))) "_3b_"
        else ""
    }

    /**
     * Compares the title against each AlertCategory type in turn and returns the label of the
     * first match, and a title that matches no type falls through to "na". The labels are literals
     * equal to the alert-name constants in CMConstants (for example NEW_PUBLIC gives
     * "public_records", the value of CMConstants.PUBLIC_RECORDS), so a change here must be matched
     * there. CMConstants.DEROGATORY_TRADE has no branch here.
     */
    fun getAnalyticsAlertName(alertTitle : String?) : String {
        return if(alertTitle == AlertCategory.MAJOR_DEROGATORY.type) "major_derogatory"
        else if(alertTitle == AlertCategory.NEW_BANK_RUPTCY.type) "bankruptcy"
        else if(alertTitle == AlertCategory.SKIP_CANNOT_LOCATE.type) "cannot_locate"
        else if(alertTitle == AlertCategory.DECEASED.type) "deceased"
        else if(alertTitle == AlertCategory.NEW_EMPLOYMENT.type) "new_employment"
        else if(alertTitle == AlertCategory.NEW_COLLECTION.type) "collection"
        else if(alertTitle == AlertCategory.FRAUD_STATEMENT.type) "fraud_statements"
        else if(alertTitle == AlertCategory.NEW_ADDRESS.type) "new_address"
        else if(alertTitle == AlertCategory.LOST_STOLEN_CARD.type) "lost_stolen_card"
        else if(alertTitle == AlertCategory.ACCOUNT_INFORMATION.type) "account_information"
        else if(alertTitle == AlertCategory.PUBLIC_BANKRUPT.type) "public_bankrupt"
        else if(alertTitle == AlertCategory.IMPROVED_TRADE.type) "improved_account"
        else if(alertTitle == AlertCategory.NEW_INQUIRY.type) "new_inquiry"
        else if(alertTitle == AlertCategory.SETTLEMENT.type) "settlement"
        else if(alertTitle == AlertCategory.NEW_PUBLIC.type) "public_records"
        else if(alertTitle == AlertCategory.NEW_TRADE.type) "new_account"
        else if(alertTitle == AlertCategory.COLLECTION_CHANGE.type) "collection_change"
        else if(alertTitle == AlertCategory.NAME_CHANGE.type) "name_change"
        else if(alertTitle == AlertCategory.DAYS_DELINQUENCY.type) "delinquent_account"
        else if(alertTitle == AlertCategory.CARD_OVER_CREDIT_LIMIT.type) "card_over_limit"
        else if(alertTitle == AlertCategory.CHANGE_ADDRESS.type) "change_address"
        else if(alertTitle == AlertCategory.BANKRUPTCY_CHANGE.type) "bankruptcy_change"
        else "na"
    }

    /**
     * Builds a list holding at most one AlertTypeData, with the localized title and description
     * for the alert stored in AppStateManager. The list is empty only when the stored JSON parses
     * to null. Otherwise exactly one entry is added. Malformed JSON makes Gson throw rather than
     * return an empty list.
     */
    fun getTitleAndDescription(context: Context, mAppStateManager: AppStateManager): ArrayList<AlertTypeData> {
        val typeList = ArrayList<AlertTypeData>()
        // Both stay empty when the alert type matches no branch below, and the entry is still
        // added with an empty title and description.
        var type = ""
        var description = ""
        val gson = Gson()
        // A new Gson is created on each call. Gson returns null for null input, which leads to the
        // empty list returned below.
        val creditAlert = gson.fromJson(mAppStateManager.creditAlertSortedData, Alerts::class.java)
        if (creditAlert != null) {
            // Matches the parsed type against AlertCategory values, and the first equal branch
            // wins. Most branches read a fixed title resource and a matching "_dash" description
            // resource.
            when (creditAlert.type) {
                AlertCategory.MAJOR_DEROGATORY.type -> {
                    type = context.resources.getString(R.string.major_derogatory_account)
                    description = context.resources.getString(R.string.major_derogatory_account_dash)
                }
                AlertCategory.NEW_BANK_RUPTCY.type -> {
                    type = context.resources.getString(R.string.new_tradeline_bankruptcy)
                    description = context.resources.getString(R.string.new_tradeline_bankruptcy_dash)
                }
                AlertCategory.SKIP_CANNOT_LOCATE.type -> {
                    type = context.resources.getString(R.string.cannot_locate)
                    description = context.resources.getString(R.string.cannot_locate_dash)
                }
                AlertCategory.DECEASED.type -> {
                    type = context.resources.getString(R.string.deceased_account)
                    description = context.resources.getString(R.string.deceased_account_dash)
                }
                AlertCategory.NEW_EMPLOYMENT.type -> {
                    type = context.resources.getString(R.string.new_employment)
                    description = context.resources.getString(R.string.new_employment_dash)
                }
                AlertCategory.NEW_COLLECTION.type -> {
                    type = context.resources.getString(R.string.collection)
                    description = context.resources.getString(R.string.collection_dash)
                }
                AlertCategory.FRAUD_STATEMENT.type -> {
                    type = context.resources.getString(R.string.fraud_statement)
                    description = context.resources.getString(R.string.fraud_statement_dash)
                }
                AlertCategory.NEW_ADDRESS.type -> {
                    type = context.resources.getString(R.string.new_address)
                    description = context.resources.getString(R.string.new_address_dash)
                }
                AlertCategory.LOST_STOLEN_CARD.type -> {
                    type = context.resources.getString(R.string.lost_or_stolen_card)
                    description = context.resources.getString(R.string.lost_or_stolen_card_dash)
                }
                AlertCategory.ACCOUNT_INFORMATION.type -> {
                    type = context.resources.getString(R.string.account_information_change)
                    description = context.resources.getString(R.string.account_information_change_dash)
                }
                AlertCategory.NEW_INQUIRY.type -> {
                    type = context.resources.getString(R.string.new_credit_inquiry)
                    description = context.resources.getString(R.string.new_credit_inquiry_dash)
                }
                AlertCategory.SETTLEMENT.type -> {
                    type = context.resources.getString(R.string.settlement)
                    description = context.resources.getString(R.string.settlement_dash)
                }
                AlertCategory.NEW_PUBLIC.type -> {
                    type = context.resources.getString(R.string.new_public_record)
                    description = context.resources.getString(R.string.new_public_record_dash)
                }
                AlertCategory.COLLECTION_CHANGE.type -> {
                    type = context.resources.getString(R.string.collection_change)
                    description = context.resources.getString(R.string.collection_change_dash)
                }
                AlertCategory.NAME_CHANGE.type -> {
                    type = context.resources.getString(R.string.name_change)
                    description = context.resources.getString(R.string.name_change_dash)
                }
                AlertCategory.DAYS_DELINQUENCY.type -> {
                    type = context.resources.getString(R.string.new_delinquent_account)
                    description = context.resources.getString(R.string.new_delinquent_account_dash)
                }
                AlertCategory.CARD_OVER_CREDIT_LIMIT.type -> {
                    type = context.resources.getString(R.string.card_over_limit)
                    description = context.resources.getString(R.string.card_over_limit)
                }
                AlertCategory.CHANGE_ADDRESS.type -> {
                    type = context.resources.getString(R.string.change_of_address)
                    description = context.resources.getString(R.string.change_of_address_dash)
                }
                AlertCategory.BANKRUPTCY_CHANGE.type -> {
                    type = context.resources.getString(R.string.bankruptcy_change)
                    description = context.resources.getString(R.string.bankruptcy_change_dash)
                }
                // This branch and the two after it have no description resource of their own. Each
                // inserts its title into the shared credit_alert_dash template through
                // String.format, so that template must carry a single string placeholder. For
                // example, the public_bankrupt title becomes the format argument.
                AlertCategory.PUBLIC_BANKRUPT.type -> {
                    type = context.resources.getString(R.string.public_bankrupt)
                    description = String.format(context.resources.getString(R.string.credit_alert_dash), type)
                    description = SpannedString(description).toString()
                }
                AlertCategory.IMPROVED_TRADE.type -> {
                    type = context.resources.getString(R.string.improved_trade)
                    description = String.format(context.resources.getString(R.string.credit_alert_dash), type)
                    description = SpannedString(description).toString()
                }
                AlertCategory.NEW_TRADE.type -> {
                    type = context.resources.getString(R.string.new_trade)
                    description = String.format(context.resources.getString(R.string.credit_alert_dash), type)
                    description = SpannedString(description).toString()
                }
            }
            // Added whether or not a branch matched, so any non-null parsed alert yields exactly
            // one entry.
            typeList.add(AlertTypeData(type, description))
        }
        return typeList
    }

    /**
     * Uses the same three-bureau feature set as getBureauAnalytics but skips the one-bureau check
     * that comes first there. So this can return true while getBureauAnalytics returns "_1b_".
     */
    fun is3BEnabled(mFeatureManager: FeatureManager):Boolean{
        return mFeatureManager.isFeaturesVisible( listOf(Feature.THREE_B_MONITORING, Feature.THREE_B_SCORE, Feature.THREE_B_REPORT))
    }

}
