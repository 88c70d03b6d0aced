/*
 * Root model of a page template, holding its name, page type, behavior list, consumer list and
 * form rules. Subclasses expose their top-level molecules through rootMolecules, and
 * addBehaviorsFromModels hands this model to a TemplateConverter. Only template, pageType, the
 * behaviors and the form rules are parceled, in that order after the base state; the consumer list
 * is not, so a model rebuilt from a parcel starts with it empty.
 */
package com.cybemex.hss.myverizon.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.assemblers.templates.TemplateConverter
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.rules.FormRuleModel
import com.cybemex.hss.myverizon.atomic.net.tos.templates.BaseTemplate
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Root model of every page template: the template name and page type from the page JSON, the
 * page's behaviors, its form rules and the molecules that consume behaviors.
 */
open class BaseTemplateModel : BaseModel, BehaviorConsumer {

    var template: String? = null
    var pageType: String? = null
    var behaviorModelList: MutableList<BaseBehaviorModel> = arrayListOf()
    /**
     * Not parceled and not part of equals or hashCode.
     */
    var behaviorConsumerList: MutableList<BehaviorConsumer> = arrayListOf()
    /**
     * Null when no rules were set; writeTypedList and createTypedArrayList carry that null across
     * a parcel.
     */
    var formRuleModelList: MutableList<FormRuleModel>? = null

    /**
     * The top-level molecules of the page; subclasses list theirs (header, body, footer ...).
     */
    open val rootMolecules: List<BaseModel>
        get() = emptyList()

    constructor() : super()

    /**
     * Collects the behavior consumers of [rootMolecules] and the behaviors they require.
     */
    fun addBehaviorsFromModels() {
        // A new converter is created on each call and given this model.
        TemplateConverter<BaseTemplate, BaseTemplateModel>().addBehaviorsFromModels(this)
    }

    constructor(parcel: Parcel) : super(parcel) {
        template = parcel.readString()
        pageType = parcel.readString()
        // Fills the list already created by the property initializer, which has run by this point
        // in a secondary constructor, rather than making a new one.
        parcel.readTypedList(behaviorModelList, BaseBehaviorModel.CREATOR)
        formRuleModelList = parcel.createTypedArrayList(FormRuleModel.CREATOR)
    }

    /**
     * Fields must be written in exactly the order the parcel constructor reads them, after the
     * base state.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(template)
        parcel.writeString(pageType)
        parcel.writeTypedList(behaviorModelList)
        parcel.writeTypedList(formRuleModelList)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Compares the base state, template, pageType, behaviors and form rules; behaviorConsumerList
     * and rootMolecules do not count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as BaseTemplateModel
        if (template != other.template) return false
        if (pageType != other.pageType) return false
        if (behaviorModelList != other.behaviorModelList) return false
        if (formRuleModelList != other.formRuleModelList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + (pageType?.hashCode() ?: 0)
        result = 31 * result + behaviorModelList.hashCode()
        result = 31 * result + (formRuleModelList?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<BaseTemplateModel> {
        override fun createFromParcel(parcel: Parcel): BaseTemplateModel = BaseTemplateModel(parcel)
        override fun newArray(size: Int): Array<BaseTemplateModel?> = arrayOfNulls(size)
    }
}
