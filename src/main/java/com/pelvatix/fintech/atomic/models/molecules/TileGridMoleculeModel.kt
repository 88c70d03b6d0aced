/*
 * Holds the data for a tile grid block: an optional headline/body title, filter, show-more and
 * show-less links, a scan card, a list of grid models and a row height that defaults to 152.
 * Instances come either from the regular constructor or from a Parcel through CREATOR. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, after the BaseModel
 * part. getChildren exposes the non-null nested models, and equals and hashCode compare the same
 * seven fields.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import kotlin.jvm.JvmOverloads
import org.apache.commons.lang3.builder.ToStringBuilder

class TileGridMoleculeModel : BaseModel, MoleculeContainer {
  var titleHB: HeadlineBodyMoleculeModel? = null
  var filterLink: LabelAtomModel? = null
  var showMoreLink: LabelAtomModel? = null
  var showLessLink: LabelAtomModel? = null
  var scanCard: FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel? = null
  var grid: List<BaseModel>? = null
  /**
   * Default row height, replaced only when the constructor is given a non-null rowHeight.
   */
  var rowHeight = 152

  /**
   * JvmOverloads generates Java overloads that drop trailing parameters, so Java callers can pass
   * just a prefix, for example only titleHB and filterLink; the card is taken as securityCard and
   * stored in scanCard.
   */
  @JvmOverloads
  constructor(titleHB: HeadlineBodyMoleculeModel? = null, filterLink: LabelAtomModel? = null,
    showMoreLink: LabelAtomModel? = null, showLessLink: LabelAtomModel? = null,
    securityCard: FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel? = null,
    grid: List<BaseModel>? = null, rowHeight: Int? = null) {
    this.titleHB = titleHB
    this.filterLink = filterLink
    this.showMoreLink = showMoreLink
    this.showLessLink = showLessLink
    this.scanCard = securityCard
    this.grid = grid
    if (rowHeight != null) {
      this.rowHeight = rowHeight
    }
  }

  /**
   * Reads the BaseModel state first through super, then each field in writeToParcel's order,
   * because swapping any two reads would assign the stream's values to the wrong fields.
   */
  constructor(parcel: Parcel) : super(parcel) {
    titleHB = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
    filterLink = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    showMoreLink = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    showLessLink = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    scanCard = parcel.readParcelable(FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel::class.java.classLoader)
    // readList adds into the given list, so it has to be mutable
    val list = mutableListOf<BaseModel>()
    parcel.readList(list, BaseModel::class.java.classLoader)
    grid = list
    rowHeight = parcel.readInt()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    parcel.writeParcelable(titleHB, flags)
    parcel.writeParcelable(filterLink, flags)
    parcel.writeParcelable(showMoreLink, flags)
    parcel.writeParcelable(showLessLink, flags)
    parcel.writeParcelable(scanCard, flags)
    // writeList stores the size and then each element; a null grid is written with a negative size
    // and comes back from readList as an empty list.
    parcel.writeList(grid)
    parcel.writeInt(rowHeight)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is TileGridMoleculeModel) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (titleHB != other.titleHB) {
      return false
    }
    if (filterLink != other.filterLink) {
      return false
    }
    if (showMoreLink != other.showMoreLink) {
      return false
    }
    if (showLessLink != other.showLessLink) {
      return false
    }
    if (scanCard != other.scanCard) {
      return false
    }
    if (grid != other.grid) {
      return false
    }
    return rowHeight == other.rowHeight
  }

  /**
   * Collects nested models in a fixed order: title, filter, show-more, show-less, scan card, then
   * every grid item, skipping null fields. With only titleHB set and a two-item grid, the result
   * has three entries.
   */
  override fun getChildren(): List<BaseModel> {
    val children = mutableListOf<BaseModel>()
    titleHB?.let { children.add(it) }
    filterLink?.let { children.add(it) }
    showMoreLink?.let { children.add(it) }
    showLessLink?.let { children.add(it) }
    scanCard?.let { children.add(it) }
    grid?.forEach {
      children.add(it)
    }
    return children
  }

  /**
   * Folds the fields with multiplier 31 in the same order equals checks them, using 0 for null, so
   * objects that are equal get equal hashes.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = result * 31 + (titleHB?.hashCode() ?: 0)
    result = result * 31 + (filterLink?.hashCode() ?: 0)
    result = result * 31 + (showMoreLink?.hashCode() ?: 0)
    result = result * 31 + (showLessLink?.hashCode() ?: 0)
    result = result * 31 + (scanCard?.hashCode() ?: 0)
    result = result * 31 + (grid?.hashCode() ?: 0)
    result = result * 31 + rowHeight.hashCode()
    return result
  }

  override fun toString(): String {
    // Builds the string by reflection over the fields of this instance.
    return ToStringBuilder.reflectionToString(this)
  }

  /**
   * Named CREATOR so Android's Parcelable lookup finds it as a static field; newArray returns an
   * array of nulls of the requested size.
   */
  companion object CREATOR : Parcelable.Creator<TileGridMoleculeModel> {
    override fun createFromParcel(parcel: Parcel): TileGridMoleculeModel {
      return TileGridMoleculeModel(parcel)
    }

    override fun newArray(size: Int): Array<TileGridMoleculeModel?> {
      return arrayOfNulls(size)
    }
  }
}
