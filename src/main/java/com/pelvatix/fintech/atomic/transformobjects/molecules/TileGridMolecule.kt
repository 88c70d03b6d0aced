/*
 * Carries Gson-mapped data for a tile grid: a headline/body title, a filter link, a row height, a
 * scan card, and show-more and show-less links. Any key missing from the JSON leaves its property
 * null.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

class TileGridMolecule : BaseTransferObject() {
    @SerializedName("titleHB")
    var titleHB: HeadlineBodyMolecule? = null

    @SerializedName("filterLink")
    var filterLink: ButtonAtom? = null

    @SerializedName("rowHeight")
    var rowHeight: Int? = null

    /**
     * Read from the JSON key securityScanView, not scanCard; the annotation keeps that key even if
     * the property is renamed.
     */
    @SerializedName("securityScanView")
    var scanCard: FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMolecule? = null

    @SerializedName("showMoreLink")
    var showMoreLink: ButtonAtom? = null

    @SerializedName("showLessLink")
    var showLessLink: ButtonAtom? = null
}
