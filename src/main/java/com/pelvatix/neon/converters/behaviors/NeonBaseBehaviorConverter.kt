/*
 * Builds a behavior model whose success and failure actions are each produced by the shared
 * molecule factory under the "action" key. The base conversion runs first, and the two actions are
 * then set on its result.
 */
package com.pelvatix.neon.converters.behaviors

import com.pelvatix.neon.models.behaviors.NeonBaseBehaviorModel
import com.pelvatix.neon.transformobjects.behaviors.NeonBaseBehavior
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.BaseBehaviorConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * A class that converts response to a NeonBaseBehaviorModel
 */
class NeonBaseBehaviorConverter : BaseBehaviorConverter<NeonBaseBehavior, NeonBaseBehaviorModel>() {

    override fun convert(`object`: NeonBaseBehavior?): NeonBaseBehaviorModel {
        val ret = super.convert(`object`)
        // A null object passes null to the factory, and the safe cast leaves the field null when
        // the result is not an ActionModel.
        ret.successAction =
            MoleculeModelFactory.getMoleculeModel(
                "action",
                null,
                `object`?.successAction
            ) as? ActionModel

        ret.failureAction =
            MoleculeModelFactory.getMoleculeModel(
                "action",
                null,
                `object`?.failureAction
            ) as? ActionModel

        return ret
    }

    override fun getModel(): NeonBaseBehaviorModel = NeonBaseBehaviorModel()
}
