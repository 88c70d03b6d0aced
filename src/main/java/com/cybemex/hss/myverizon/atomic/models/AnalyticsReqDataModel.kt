/*
 * Holds the five string fields and four string maps of an analytics request, with value equality,
 * reflective toString and Parcel support. Callers supply values only through the defaulted
 * constructor, because outside code cannot reassign the fields. The parcel constructor starts from
 * all nulls and fills each field in the exact order writeToParcel emits them, handing the maps to
 * ParcelableExtensor. CREATOR is the static field Android uses to rebuild instances.
 */
package com.cybemex.hss.myverizon.atomic.models

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor
import org.apache.commons.lang3.builder.ToStringBuilder

open class AnalyticsReqDataModel @JvmOverloads constructor(
        name: String? = null,
        defaultContent: String? = null,
        analyticsReq: String? = null,
        timeout: String? = null,
        at_property: String? = null,
        profileParameters: Map<String, String>? = null,
        orderParameters: Map<String, String>? = null,
        mboxParameters: Map<String, String>? = null,
        requestLocationPrameters: Map<String, String>? = null) : Parcelable {

    /**
     * Private setters keep the fields assignable only inside this class, which the parcel
     * constructor relies on.
     */
    var name: String? = name
        private set
    var defaultContent: String? = defaultContent
        private set
    var analyticsReq: String? = analyticsReq
        private set
    var timeout: String? = timeout
        private set
    var at_property: String? = at_property
        private set
    var profileParameters: Map<String, String>? = profileParameters
        private set
    var orderParameters: Map<String, String>? = orderParameters
        private set
    var mboxParameters: Map<String, String>? = mboxParameters
        private set
    var requestLocationPrameters: Map<String, String>? = requestLocationPrameters
        private set

    /**
     * Delegates to the no-argument overload so every field starts null, then overwrites the five
     * strings first and then the four maps, matching writeToParcel.
     */
    constructor(`in`: Parcel) : this() {
        name = `in`.readString()
        defaultContent = `in`.readString()
        analyticsReq = `in`.readString()
        timeout = `in`.readString()
        at_property = `in`.readString()
        profileParameters = ParcelableExtensor.readMap(`in`, String::class.java, String::class.java)
        orderParameters = ParcelableExtensor.readMap(`in`, String::class.java, String::class.java)
        mboxParameters = ParcelableExtensor.readMap(`in`, String::class.java, String::class.java)
        requestLocationPrameters = ParcelableExtensor.readMap(`in`, String::class.java, String::class.java)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check means a subclass instance never equals
        // a plain AnalyticsReqDataModel, which keeps equals symmetric for this open class.
        if (javaClass != other?.javaClass) return false

        other as AnalyticsReqDataModel

        if (name != other.name) return false
        if (defaultContent != other.defaultContent) return false
        if (analyticsReq != other.analyticsReq) return false
        if (timeout != other.timeout) return false
        if (at_property != other.at_property) return false
        if (profileParameters != other.profileParameters) return false
        if (orderParameters != other.orderParameters) return false
        if (mboxParameters != other.mboxParameters) return false
        if (requestLocationPrameters != other.requestLocationPrameters) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines all nine fields with the 31-multiplier scheme, counting nulls as 0, so objects
        // that are equal under equals share a hash. For example, with only name set, the result is
        // name's hash multiplied by 31 eight times, wrapping on Int overflow.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (defaultContent?.hashCode() ?: 0)
        result = 31 * result + (analyticsReq?.hashCode() ?: 0)
        result = 31 * result + (timeout?.hashCode() ?: 0)
        result = 31 * result + (at_property?.hashCode() ?: 0)
        result = 31 * result + (profileParameters?.hashCode() ?: 0)
        result = 31 * result + (orderParameters?.hashCode() ?: 0)
        result = 31 * result + (mboxParameters?.hashCode() ?: 0)
        result = 31 * result + (requestLocationPrameters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Builds the string by reflecting over this object's fields with commons-lang3.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        // Returns 0 because no special contents such as file descriptors are flagged.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(defaultContent)
        dest.writeString(analyticsReq)
        dest.writeString(timeout)
        dest.writeString(at_property)
        // The order of the maps must match the reads in the parcel constructor.
        ParcelableExtensor.writeMap(dest, profileParameters)
        ParcelableExtensor.writeMap(dest, orderParameters)
        ParcelableExtensor.writeMap(dest, mboxParameters)
        ParcelableExtensor.writeMap(dest, requestLocationPrameters)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsReqDataModel> = object : Parcelable.Creator<AnalyticsReqDataModel> {
            override fun createFromParcel(`in`: Parcel): AnalyticsReqDataModel {
                return AnalyticsReqDataModel(`in`)
            }

            override fun newArray(size: Int): Array<AnalyticsReqDataModel?> {
                return arrayOfNulls(size)
            }

        }
    }

}
