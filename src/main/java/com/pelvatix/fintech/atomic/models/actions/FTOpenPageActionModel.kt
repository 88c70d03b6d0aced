/*
 * Adds three optional string-to-string maps to an action: a request body, query parameters and
 * failure analytics data. The maps go through the ParcelableExtensor helper after the parent's
 * data, in the order request body, query parameters, failure analytics data. The Parcel
 * constructor reads them back in the same order. Equality and the hash use the parent's result and
 * all three maps. The class is open, so subclasses can extend this layout.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor

import org.apache.commons.lang3.builder.ToStringBuilder

open class FTOpenPageActionModel : ActionModel {
    var requestBody: Map<String, String>? = null
    var queryParams: Map<String, String>? = null
    var failureAnalyticsData: Map<String, String>? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // String::class.java is given for both key and value so the helper reads each map entry as
        // a pair of strings. The !! throws a NullPointerException if the helper returns null for
        // any of the three maps.
        requestBody = ParcelableExtensor.readMap(parcel, String::class.java, String::class.java)!!
        queryParams = ParcelableExtensor.readMap(parcel, String::class.java, String::class.java)!!
        failureAnalyticsData = ParcelableExtensor.readMap(parcel, String::class.java, String::class.java)!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTOpenPageActionModel) return false
        if (!super.equals(other)) return false
        if (requestBody != other.requestBody) return false
        if (queryParams != other.queryParams) return false
        if (failureAnalyticsData != other.failureAnalyticsData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // result * 31 gives the same value as the 31 * result used in the sibling models. With a
        // parent hash of 0, a request body hash of 4 and two null maps, the result is 4 * 31 * 31
        // = 3844.
        result = result * 31 + (requestBody?.hashCode() ?: 0)
        result = result * 31 + (queryParams?.hashCode() ?: 0)
        result = result * 31 + (failureAnalyticsData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // This order has to stay in step with the three readMap calls in the Parcel constructor.
        ParcelableExtensor.writeMap(parcel, requestBody)
        ParcelableExtensor.writeMap(parcel, queryParams)
        ParcelableExtensor.writeMap(parcel, failureAnalyticsData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTOpenPageActionModel> {
        override fun createFromParcel(parcel: Parcel): FTOpenPageActionModel {
            return FTOpenPageActionModel(parcel)
        }

        override fun newArray(size: Int): Array<FTOpenPageActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
