/*
 * Holds a header molecule made of a headline-and-body block and a label link, on top of
 * HeaderBaseMoleculeModel's fields. Direct construction defaults both paddings to 24f, while the
 * Parcel path restores the parent's data and then the two children in the order writeToParcel
 * stores them. getChildren, equals and hashCode each start from the parent's result and add the
 * two children.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadersH2LinkMoleculeModel : HeaderBaseMoleculeModel {
    var headlineBody: HeadlineBodyMoleculeModel? = null
    var link: LabelAtomModel? = null

    @JvmOverloads
    constructor(headlineBody: HeadlineBodyMoleculeModel? = null,
                link: LabelAtomModel? = null,
                topPadding: Float = 24f,
                bottomPadding: Float = 24f){
        this.headlineBody = headlineBody
        this.link = link
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
    }


    /**
     * Must mirror writeToParcel exactly: parent fields, then headlineBody, then link; a mismatch
     * misreads every later value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        link = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getChildren(): MutableList<BaseModel> {
        val children = super.getChildren()
        headlineBody?.let { children.add(it) }
        link?.let { children.add(it) }
        return children
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(link, flags)
    }
	
	    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        // Uses an is check, so any instance of a subclass passes this step, unlike an exact class
        // comparison.
        if (other !is HeadersH2LinkMoleculeModel) return false
        if(!super.equals(other)) return false

        if(headlineBody != other.headlineBody) return false
        if(link != other.link) return false

        return true
    }

   override fun hashCode(): Int {
        var result = super.hashCode()
        // Each child folds in as result = 31*result + childHash, and a null child adds 0.
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }



    /**
     * Named CREATOR so Android's Parcel machinery finds the static CREATOR field it needs to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<HeadersH2LinkMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadersH2LinkMoleculeModel {
            return HeadersH2LinkMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeadersH2LinkMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
