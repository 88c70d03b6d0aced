/*
 * Converts a replace-molecule behavior transfer object into its model by running the base behavior
 * conversion and then adding the molecule ids.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.behaviors

import com.cybemex.hss.myverizon.atomic.models.behaviors.ReplaceMoleculeBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.ReplaceMoleculeBehavior

open class ReplaceMoleculeBehaviorConverter : BaseBehaviorConverter<ReplaceMoleculeBehavior, ReplaceMoleculeBehaviorModel>() {
    override fun getModel(): ReplaceMoleculeBehaviorModel {
        return ReplaceMoleculeBehaviorModel()
    }

    override fun convert(transferObject: ReplaceMoleculeBehavior?): ReplaceMoleculeBehaviorModel {
        val model = super.convert(transferObject)
        // The model takes the transfer object's moleculeIds as they are, null when either the
        // transfer object or its list is null.
        model.moleculeIds = transferObject?.moleculeIds
        return model
    }
}
