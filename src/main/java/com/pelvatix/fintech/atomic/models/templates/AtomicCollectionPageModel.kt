/*
 * Page model that adds a CollectionTemplateModel to the base page fields: page type, template,
 * header, presentation style, analytics data, cache flag and nav bar. The full constructor hands
 * those fields to the base class and keeps only the collection template itself.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.templates.CollectionTemplateModel

open class AtomicCollectionPageModel : AtomicBasePageModel {

    var collectionTemplateModel: CollectionTemplateModel? = null

    constructor() : super()
    constructor(
        collectionTemplateModel: CollectionTemplateModel,
        pageType: String?,
        template: String?,
        pageHeader: String?,
        presentationStyle: String?,
        analyticsData: MutableMap<String, String>?,
        isCache: Boolean?,
        navBar: NavigationBarMoleculeModel
    ) : super(
        pageType,
        template,
        pageHeader,
        presentationStyle,
        analyticsData,
        isCache,
        navBar
    ) {
        this.collectionTemplateModel = collectionTemplateModel
    }

    /**
     * The collection template sits after the base page fields in the parcel, matching
     * writeToParcel, and it may be read back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        collectionTemplateModel =
            parcel.readParcelable(CollectionTemplateModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // This write must stay last so that it lines up with the read in the parcel constructor.
        parcel.writeParcelable(collectionTemplateModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<AtomicCollectionPageModel> {
        override fun createFromParcel(parcel: Parcel): AtomicCollectionPageModel {
            return AtomicCollectionPageModel(parcel)
        }

        override fun newArray(size: Int): Array<AtomicCollectionPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
