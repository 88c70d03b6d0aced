/*
 * Carries an account breach lookup result, a header plus breach and remediation lists, through an
 * Android Parcel. writeToParcel emits the header, a count and the breaches, then a count and the
 * remediations, and createFromParcel reads them back in that order, so changing one side alone
 * corrupts later reads.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AccountBreachesResponse(val responseHeader: BreachDetailsResponseHeader,
                                   val breachInfoList : MutableList<BreachInfo>,
                                   val remediationInfoList :MutableList<RemediationInfo>) : Parcelable {


    companion object CREATOR : Parcelable.Creator<AccountBreachesResponse> {
        override fun createFromParcel(parcel: Parcel): AccountBreachesResponse {

            // The non-null assertion makes a missing header throw rather than yield null.
            val breachDetailsResponseHeader : BreachDetailsResponseHeader = parcel.readParcelable<BreachDetailsResponseHeader>(AccountBreachesResponse::class.java.classLoader)!!

            val breachInfoList = mutableListOf<BreachInfo>()
            // The count written first drives the loop: 2 means two breach records follow, and 0
            // gives an empty list.
            var breachInfoListSize = parcel.readInt()
            while (breachInfoListSize!=0) {
                breachInfoListSize--
                breachInfoList.add(parcel.readParcelable<BreachInfo>(AccountBreachesResponse::class.java.classLoader)!!)
            }

            val remediationList = mutableListOf<RemediationInfo>()
            var remediationInfoListSize = parcel.readInt()
            while (remediationInfoListSize != 0) {
                remediationInfoListSize--
                remediationList.add(parcelableCreator<RemediationInfo>().createFromParcel(parcel))
            }

            return AccountBreachesResponse(breachDetailsResponseHeader, breachInfoList, remediationList)
        }

        override fun newArray(size: Int): Array<AccountBreachesResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeParcelable(responseHeader,flags)
        parcel.writeInt(breachInfoList.size)
        for (data in breachInfoList) {
            parcel.writeParcelable(data, flags)
        }

        parcel.writeInt(remediationInfoList.size)
        for (data in remediationInfoList) {
            data.writeToParcel(parcel, 0)
        }
    }
}
