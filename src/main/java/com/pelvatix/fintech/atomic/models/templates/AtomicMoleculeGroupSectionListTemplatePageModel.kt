/*
 * Page model for group section lists that keeps the parent's fields and parcel format unchanged
 * and forwards all eight constructor arguments to AtomicMoleculeSectionListTemplatePageModel. Its
 * only behavior of its own is reporting the inherited listTemplate as its template model. Its
 * CREATOR restores instances as this subclass.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel

open class AtomicMoleculeGroupSectionListTemplatePageModel: AtomicMoleculeSectionListTemplatePageModel {
    constructor() : super()
    constructor(
        listTemplateModel: ListTemplateModel,
        pageType: String?,
        template: String?,
        pageHeader: String?,
        presentationStyle: String?,
        analyticsData: MutableMap<String, String>?,
        isCache: Boolean?,
        navBar: NavigationBarMoleculeModel
    ) : super(
        listTemplateModel,
        pageType,
        template,
        pageHeader,
        presentationStyle,
        analyticsData,
        isCache,
        navBar
    ) {

    }

    constructor(parcel: Parcel) : super(parcel) {

    }

    /**
     * Returns the inherited listTemplate as it is, so the result is null whenever listTemplate is
     * null.
     */
    override fun getTemplateModel(): ListTemplateModel? {
        return listTemplate
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nothing after the parent's fields, which keeps it symmetric with the parcel
     * constructor, which only calls super.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<AtomicMoleculeGroupSectionListTemplatePageModel> {
        override fun createFromParcel(parcel: Parcel): AtomicMoleculeGroupSectionListTemplatePageModel {
            return AtomicMoleculeGroupSectionListTemplatePageModel(parcel)
        }

        override fun newArray(size: Int): Array<AtomicMoleculeGroupSectionListTemplatePageModel?> {
            return arrayOfNulls(size)
        }
    }
}
