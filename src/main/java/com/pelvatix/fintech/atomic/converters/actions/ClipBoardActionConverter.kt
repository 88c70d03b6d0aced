/*
 * Converts a CopyToClipBoardAction into a CopyToClipBoardActionModel by running the base action
 * conversion and then copying the text to place on the clipboard.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.CopyToClipBoardActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.CopyToClipBoardAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ClipBoardActionConverter : ActionConverter() {

    override fun getModel(): ActionModel = CopyToClipBoardActionModel()

    override fun getTransformObject(): Class<Action> = CopyToClipBoardAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val actionModel = super.convert(transferObject) as CopyToClipBoardActionModel
        if (transferObject is CopyToClipBoardAction) {
            // The text is copied only when the input really is a CopyToClipBoardAction; a null or
            // other action leaves clipBoardText unassigned.
            actionModel.clipBoardText = transferObject.clipBoardText
        }
        return actionModel
    }
}
