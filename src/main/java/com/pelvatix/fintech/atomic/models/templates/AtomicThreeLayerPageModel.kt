/*
 * Wraps a ThreeLayerTemplateModel in a page model that can be passed across Android Parcel
 * boundaries. AtomicBasePageModel handles the shared page fields, and this class writes the
 * template model after them. Because of that, writeToParcel and the Parcel constructor must keep
 * the same order, with the superclass data first.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerTemplateModel

open class AtomicThreeLayerPageModel : AtomicBasePageModel {
    constructor()  {
    }
    /**
     * Hands the shared page fields to the superclass and keeps the template model so writeToParcel
     * can append it.
     */
    constructor(threeLayerTemplateModel: ThreeLayerTemplateModel, pageType: String?, template: String?, pageHeader: String?, presentationStyle: String?, analyticsData: Map<String, String>?, isCache: Boolean?, navBar: NavigationBarMoleculeModel) : super(pageType, template, pageHeader, presentationStyle, analyticsData, isCache, navBar){
        this.threeLayerTemplateModel = threeLayerTemplateModel
    }
    constructor(parcel: Parcel) : super(parcel) {
        // Must run after super(parcel) so it reads the bytes that writeToParcel appended after the
        // base fields; a null written there comes back as null.
        threeLayerTemplateModel = parcel.readParcelable(ThreeLayerTemplateModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written last, in the position the Parcel constructor reads it from.
        parcel.writeParcelable(threeLayerTemplateModel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable because the no-argument constructor leaves it unset.
     */
    var threeLayerTemplateModel: ThreeLayerTemplateModel? = null

    companion object CREATOR : Parcelable.Creator<AtomicThreeLayerPageModel> {
        override fun createFromParcel(parcel: Parcel): AtomicThreeLayerPageModel {
            return AtomicThreeLayerPageModel(parcel)
        }

        override fun newArray(size: Int): Array<AtomicThreeLayerPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
