/*
 * Reuses the open-local-template conversion unchanged, only narrowing the result to
 * LoadLazySectionActionModel; it matches the same OpenLocalTemplateAction transfer class as its
 * parent.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.LoadLazySectionActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.OpenLocalTemplateAction
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class LoadLazySectionActionConverter: OpenLocalTemplateActionConverter() {
    override fun convert(transferObject: Action?): ActionModel {
        // The parent casts to OpenLocalTemplateActionModel first, so the model from getModel must
        // satisfy both casts.
        val model = super.convert(transferObject) as LoadLazySectionActionModel
        return model;
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = OpenLocalTemplateAction::class.java as Class<Action>

    override fun getModel(): ActionModel = LoadLazySectionActionModel()
}
