/*
 * Wraps the onboarding data returned by SdkOnboardApiService so that it can be placed in a Parcel.
 */
package com.zenrivio.onboarding.services

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SdkOnboardResponse(
    @SerializedName("data") val data: OnboardData
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SdkOnboardResponse> =
            object : Parcelable.Creator<SdkOnboardResponse> {
                override fun createFromParcel(parcel: Parcel): SdkOnboardResponse {
                    // parcelableCreator uses OnboardData's own creator, so this reads exactly what
                    // writeToParcel below wrote, with no extra framing.
                    return SdkOnboardResponse(
                        parcelableCreator<OnboardData>().createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<SdkOnboardResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No marker of its own is added, so the parcel layout is entirely OnboardData's and must
        // match what createFromParcel reads.
        data.writeToParcel(parcel, flags)
    }
}
