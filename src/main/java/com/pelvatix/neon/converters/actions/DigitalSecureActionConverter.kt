/*
 * Builds DigitalSecureActionModel from a DigitalSecureAction by extending IdSecureActionConverter:
 * its convert fills the identity-secure follow-ups, id and documentId, then this one adds the
 * Wi-Fi scan, VPN, safe-browsing and secondary failure actions and copies the network fields. The
 * class is open, so a subclass can override getModel and reuse this chain as long as its model
 * still derives from DigitalSecureActionModel.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.DigitalSecureActionModel
import com.pelvatix.neon.transformobjects.actions.DigitalSecureAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Converter of the Digital Secure actions: the identity-secure fields first, then the follow-up
 * actions of the scan, VPN and safe-browsing steps and the network fields.
 */
open class DigitalSecureActionConverter : IdSecureActionConverter() {

    /**
     * Supplies the model the converter chain fills; the cast in convert depends on it being a
     * DigitalSecureActionModel.
     */
    override fun getModel(): ActionModel {
        return DigitalSecureActionModel()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return DigitalSecureAction::class.java as Class<Action>
    }

    override fun convert(transferObject: Action?): ActionModel {
        // IdSecureActionConverter.convert has already set successAction, failureAction and the
        // other shared follow-ups on this model before the Digital Secure fields below are added.
        val model = super.convert(transferObject) as DigitalSecureActionModel
        if (transferObject is DigitalSecureAction) {
            // Every follow-up goes through the factory with the "action" type; as? turns a null or
            // non-ActionModel result into null rather than failing.
            val factory = MoleculeModelFactory
            model.onWifiScanInterruptErrorAction =
                factory.getMoleculeModel("action", null, transferObject.onWifiScanInterruptErrorAction) as? ActionModel
            model.onWifiScanCompleteAction =
                factory.getMoleculeModel("action", null, transferObject.onWifiScanCompleteAction) as? ActionModel
            model.onWifiScanCompleteStatusAction =
                factory.getMoleculeModel("action", null, transferObject.onWifiScanCompleteStatusAction) as? ActionModel
            model.onVPNConnectingAction =
                factory.getMoleculeModel("action", null, transferObject.onVPNConnectingAction) as? ActionModel
            model.onVPNConnectingErrorAction =
                factory.getMoleculeModel("action", null, transferObject.onVPNConnectingErrorAction) as? ActionModel
            model.onVPNConnectingSuccessAction =
                factory.getMoleculeModel("action", null, transferObject.onVPNConnectingSuccessAction) as? ActionModel
            model.onVPNPermissionDenyAction =
                factory.getMoleculeModel("action", null, transferObject.onVPNPermissionDenyAction) as? ActionModel
            model.onVPNPermissionAcceptAction =
                factory.getMoleculeModel("action", null, transferObject.onVPNPermissionAcceptAction) as? ActionModel
            model.onVPNHandShakeErrorAction =
                factory.getMoleculeModel("action", null, transferObject.onVPNHandShakeErrorAction) as? ActionModel
            model.onSafeBrowsingAction =
                factory.getMoleculeModel("action", null, transferObject.onSafeBrowsingAction) as? ActionModel
            model.onSafeBrowsingErrorAction =
                factory.getMoleculeModel("action", null, transferObject.onSafeBrowsingErrorAction) as? ActionModel
            model.onSafeBrowsingConnectingSuccessAction =
                factory.getMoleculeModel("action", null, transferObject.onSafeBrowsingConnectingSuccessAction) as? ActionModel
            // ssid, trust and safeReconnect are copied as they are, without conversion.
            model.ssid = transferObject.ssid
            model.trust = transferObject.trust
            model.safeReconnect = transferObject.safeReconnect
            // Converted last, but none of these assignments reads another field of the model, so
            // their order carries no dependency in this method.
            model.secondaryFailureAction =
                factory.getMoleculeModel("action", null, transferObject.secondaryFailureAction) as? ActionModel
        }
        return model
    }
}
