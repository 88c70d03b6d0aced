/*
 * Converts the dark web monitoring send-code transfer object into DWMSendOTPActionModel: after the
 * base converter's shared fields, four follow-up actions are converted with MoleculeModelFactory
 * and the resend value is copied unchanged.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.DWMSendOTPActionModel
import com.pelvatix.neon.transformobjects.actions.DWMSendOTPAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Converter of the dark web monitoring send-code action: the follow-ups while checking and
 * connecting, for a code-less success and for a duplicate entry, and the resend flag.
 */
class DWMSendOTPActionConverter : NeonActionConverter() {

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = DWMSendOTPAction::class.java as Class<Action>

    override fun getModel(): ActionModel = DWMSendOTPActionModel()

    override fun convert(transferObject: Action?): ActionModel {
        // The cast needs super.convert to return the DWMSendOTPActionModel from getModel; a
        // different model type throws ClassCastException here.
        val model = super.convert(transferObject) as DWMSendOTPActionModel
        if (transferObject is DWMSendOTPAction) {
            model.onCheckingAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onCheckingAction) as? ActionModel
            model.onConnectingAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onConnectingAction) as? ActionModel
            // Each follow-up is converted on its own, so one missing or non-ActionModel entry
            // leaves only that field null.
            model.onNoOtpSuccessAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onNoOtpSuccessAction) as? ActionModel
            model.duplicateEntryAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.duplicateEntryAction) as? ActionModel
            // resend is copied as given, with no conversion or default applied here.
            model.resend = transferObject.resend
        }
        return model
    }
}
