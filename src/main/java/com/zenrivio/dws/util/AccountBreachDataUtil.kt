/*
 * Joins breach records with the assets they refer to, and counts how many records are fixed.
 * getBreachInfo indexes the assets by publicId, then fills in each record's value, masked flag and
 * label from its matching asset, changing the record in place. It also tallies the fixed records,
 * and extractAssetValue picks the asset field that matches each record's type.
 */
package com.zenrivio.dws.util

import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.data.IdentityBreach
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo

object AccountBreachDataUtil {

    /**
     * Changes and returns the same breachInfoList. The IdentityBreach holds the open count and
     * then the fixed count, so five records with two at status 2 give IdentityBreach(3, 2). An
     * empty input returns a default IdentityBreach and a new empty list.
     */
    fun getBreachInfo(assetsList: List<Asset>, breachInfoList: ArrayList<BreachInfo>) : Pair<IdentityBreach, ArrayList<BreachInfo>>{
        // If several assets share a publicId, associateBy keeps the last one. A record whose id
        // has no asset gets an empty value, an empty label and isMasked false.
        val assetMap = assetsList.associateBy { it.publicId }
        @Suppress("UNUSED_VARIABLE", "LocalVariableName", "CanBeVal")
        var fixedRecordsCount = 0
        if (breachInfoList.isEmpty()) {
            return Pair(IdentityBreach(), ArrayList())
        } else {
            for (breachInfo: BreachInfo in breachInfoList) {
                // A failure on one record is logged and the loop continues, so that record keeps
                // only the fields set before the exception.
                try{
                    breachInfo.apply {
                        assetValue = extractAssetValue(assetType, assetMap[assetPublicId]) ?: ""
                        isMasked = assetMap[assetPublicId]?.meta?.masked ?: false
                        assetLabel = assetMap[assetPublicId]?.label ?: ""
                        // status 2 marks a fixed breach
                        if(remediationStatus == 2){
                            fixedRecordsCount++
                        }
                    }
                }catch (e: Exception){
                    McLog.d("AccountBreachDataUtil", "Error while mapping Breach History & Asset Data:\n ${e.stackTrace}")
                }

            }
        }
        return Pair(IdentityBreach(breachInfoList.size - fixedRecordsCount,
            fixedRecordsCount), breachInfoList)

    }

    /**
     * Returns the value of the asset that matches the given asset type.
     * @param type
     * @param asset
     */
    @Suppress("UNUSED_VARIABLE", "LocalVariableName", "CanBeVal")
    private fun extractAssetValue(type: String?, asset: Asset?): String? {
        var assetValue = ""
        // A null type is looked up as an empty string. A type with no branch below, a null asset
        // or a missing field all leave the result empty.
        val assetType: AssetType = AssetType.getAssetType(type ?: "")
        when (assetType) {
            AssetType.EMAIL -> {
                assetValue = asset?.value?.email ?: ""
            }
            AssetType.PHONE -> {
                assetValue = asset?.value?.phone ?: ""
            }
            AssetType.PASSPORT -> {
                assetValue = asset?.value?.passport ?: ""
            }
            AssetType.DRIVER_LICENSE -> {
                assetValue = asset?.value?.driver_lic ?: ""
            }
            AssetType.TAX_ID -> {
                assetValue = asset?.value?.taxID ?: ""
            }
            AssetType.BANK_ACCOUNT -> {
                assetValue = asset?.value?.bankAccount ?: ""
            }
            AssetType.CREDIT_CARD -> {
                assetValue = asset?.value?.lastFour ?: ""
            }
            AssetType.USER_NAME -> {
                assetValue = asset?.value?.userName ?: ""
            }
            AssetType.NATIONAL_ID -> {
                assetValue = asset?.value?.nationalId ?: ""
            }
            AssetType.SSN -> {
                assetValue = asset?.value?.ssn ?: ""
            }
            AssetType.DATE_OF_BIRTH -> {
                assetValue = asset?.value?.dob ?: ""
            }
            AssetType.HEALTH_ID -> {
                assetValue = asset?.value?.healthId ?: ""
            }
            else -> {
                // do nothing
            }
        }
        return assetValue
    }
}
