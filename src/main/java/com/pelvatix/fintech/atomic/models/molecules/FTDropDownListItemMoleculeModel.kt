/*
 * Extends the base drop-down list item with value-based equality and a fixed behavior requirement.
 * Whenever a behavior model is requested, it supplies a new update-action behavior whose name
 * comes from getRequiredBehaviorName.
 */
package com.pelvatix.fintech.atomic.models.molecules

import com.pelvatix.fintech.atomic.models.behaviors.FTDropDownListItemUpdateActionBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.molecules.DropDownListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorAdder
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer

import org.apache.commons.lang3.builder.ToStringBuilder

class FTDropDownListItemMoleculeModel: DropDownListItemMoleculeModel, BehaviorAdder, BehaviorConsumer {
    constructor() : super()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly this class, so a subclass instance never compares equal to one of this
        // type.
        if (other?.javaClass != FTDropDownListItemMoleculeModel::class.java) return false
        if (!super.equals(other)) return false
        val that: FTDropDownListItemMoleculeModel = other as FTDropDownListItemMoleculeModel
        if (dropDown != that.dropDown) return false
        if (molecules != that.molecules) return false
        return true
    }

    /**
     * Builds a new behavior model on every call, so callers never share an instance; its name is
     * taken from getRequiredBehaviorName, so the two stay in step.
     */
    override fun getRequiredBehavior(): BaseBehaviorModel {
        val behaviorModel: BaseBehaviorModel = FTDropDownListItemUpdateActionBehaviorModel()
        behaviorModel.behaviorName = this.getRequiredBehaviorName()
        return behaviorModel
    }
    
    override fun getRequiredBehaviorName(): String {
        return "ftDropDownListItemUpdateActionBehavior"
    }

    override fun hashCode(): Int {
        // Hashes the same two inherited fields that equals compares, so equal objects get equal
        // hash codes.
        var result = super.hashCode()
        result = 31 * result + (dropDown?.hashCode() ?: 0)
        result = 31 * result + (molecules?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }


}
