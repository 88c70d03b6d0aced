/*
 * Page model for a section list that reuses the list template page model without adding fields.
 * Its parcel layout is the parent's layout, because writeToParcel only calls the parent and the
 * parcel constructor reads nothing more. getTemplateModel returns the same listTemplate field that
 * the parent fills.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel

open class AtomicMoleculeSectionListTemplatePageModel:AtomicMoleculeListTemplatePageModel {
    constructor():super(){}
    constructor(
        listTemplateModel: ListTemplateModel,
        pageType: String?,
        template: String?,
        pageHeader: String?,
        presentationStyle: String?,
        analyticsData: Map<String, String>?,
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
    )

    /**
     * Reads nothing beyond the parent's fields, which matches writeToParcel below.
     */
    constructor(parcel: Parcel) : super(parcel){}

    override fun getTemplateModel(): ListTemplateModel?{
        return listTemplate
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Adds nothing after the parent's data; a field added to this class must be written here
        // and read in the parcel constructor in the same order.
        super.writeToParcel(parcel, flags)

    }
    companion object CREATOR : Parcelable.Creator<AtomicMoleculeSectionListTemplatePageModel> {
        override fun createFromParcel(parcel: Parcel): AtomicMoleculeSectionListTemplatePageModel {
            return AtomicMoleculeSectionListTemplatePageModel(
                parcel
            )
        }

        override fun newArray(size: Int): Array<AtomicMoleculeSectionListTemplatePageModel?> {
            return arrayOfNulls(size)
        }
    }
}
