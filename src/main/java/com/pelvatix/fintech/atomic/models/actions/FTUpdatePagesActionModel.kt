/*
 * Carries a list of page names along with the inherited action data, and moves it between
 * components as a Parcel. The parcel constructor and writeToParcel must use the same order: the
 * parent's fields first through super, then the list. If the orders differ, a reader starts
 * reading in the middle of the record.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

class FTUpdatePagesActionModel: ActionModel {
    //Parent pages where we need to update the respective section of dynamic UI.
    var pages: List<String>? = arrayListOf()


    constructor()

    /**
     * Fills a fresh ArrayList from the parcel, so a parcel written with an empty list reads back
     * as an empty list.
     */
    constructor(parcel: Parcel) : super(parcel) {
        val pagesList = ArrayList<String>()
        parcel.readList(pagesList, String::class.java.classLoader)
        this.pages = pagesList
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTUpdatePagesActionModel) return false
        if (!super.equals(other)) return false

        if (pages != other.pages) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in the parent's hash and then the list's hash, so with a parent hash h and a null
        // list the result is 31 * h.
        var result = super.hashCode()
        result = 31 * result + (pages?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(pages as List<*>)
    }

    companion object CREATOR : Parcelable.Creator<FTUpdatePagesActionModel> {
        override fun createFromParcel(parcel: Parcel): FTUpdatePagesActionModel {
            return FTUpdatePagesActionModel(parcel)
        }

        override fun newArray(size: Int): Array<FTUpdatePagesActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
