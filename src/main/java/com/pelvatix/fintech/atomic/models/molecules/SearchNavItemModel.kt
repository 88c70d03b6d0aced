/*
 * Extends a navigation image button with an icon and an action for cancelling a search. Parcelling
 * appends these two fields after the parent's data and reads them back in the same order through
 * CREATOR. equals and hashCode first defer to the parent and then add both fields.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import org.apache.commons.lang3.builder.ToStringBuilder

class SearchNavItemModel : NavigationImageButtonAtomModel {
    var cancelSearchIcon: String? = null
    var cancelSearchAction: ActionModel? = null

    constructor() : super()

    /**
     * Parent data is read first because writeToParcel writes it first, and the icon-then-action
     * order has to stay in step with the writer.
     */
    constructor(parcel: Parcel) : super(parcel) {
        cancelSearchIcon = parcel.readString()
        cancelSearchAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(cancelSearchIcon)
        parcel.writeParcelable(cancelSearchAction, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SearchNavItemModel) {
            return false
        }

        if (!super.equals(other))
            return false

        if (this.cancelSearchIcon != other.cancelSearchIcon)
            return false

        if (this.cancelSearchAction != other.cancelSearchAction)
            return false

        return true
    }

    /**
     * Starts from the parent hash and folds in the two fields that equals compares, with null
     * counting as 0, so equal objects keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (cancelSearchIcon?.hashCode() ?: 0)
        result = 31 * result + (cancelSearchAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<SearchNavItemModel> {
        override fun createFromParcel(parcel: Parcel): SearchNavItemModel {
            return SearchNavItemModel(parcel)
        }

        override fun newArray(size: Int): Array<SearchNavItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
