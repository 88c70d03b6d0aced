/*
 * Converts a plan lockup molecule whose headline, sub-headline, body and plan label get fallback
 * styling. Each label is converted and then, right away, given a default only for a property the
 * transfer object left null, so any value sent in the transfer object wins over the fallback.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.LockupsPlanSMLXLMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.LockupsPlanSMLXLMolecule

class LockupsPlanSMLXLMoleculeConverter :
    BaseAtomicConverter<LockupsPlanSMLXLMolecule, LockupsPlanSMLXLMoleculeModel>() {

    override fun getModel(): LockupsPlanSMLXLMoleculeModel = LockupsPlanSMLXLMoleculeModel()

    override fun convert(transferObject: LockupsPlanSMLXLMolecule?): LockupsPlanSMLXLMoleculeModel {
        val lockupsPlanSMLXLMoleculeModel = super.convert(transferObject)
        transferObject?.let {
            lockupsPlanSMLXLMoleculeModel.apply {
                // Defaults are applied through safe calls. If the converter yields no headline,
                // the null check passes but the assignment does nothing, and the field stays null.
                // The same holds for the three labels that follow.
                this.headline = LabelAtomConverter().convert(it.headline)
                // if fontStyle is null, adjust value for LXL
                if(this.headline?.fontStyle == null) {
                    // FontStyle constants are stored as their toString() text, because the model
                    // field takes a string rather than the enum.
                    this.headline?.fontStyle = FontStyle.BOLDTITLELARGE.toString()
                }
                this.subHeadline = LabelAtomConverter().convert(it.subHeadline)
                // if fontStyle is null, adjust value for LXL
                if(this.subHeadline?.fontStyle == null) {
                    this.subHeadline?.fontStyle = FontStyle.REGULARTITLELARGE.toString()
                }
                this.body = LabelAtomConverter().convert(it.body)
                // if fontStyle is null, adjust value for LXL
                if(this.body?.fontStyle == null) {
                    this.body?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
                }
                this.planLabel = LabelAtomConverter().convert(it.planLabel)
                // if fontName or fontSize is null, adjust value for LXL
                if(this.planLabel?.fontName == null) {
                    // The plan label falls back to a fixed bold font name and, separately, to a
                    // font size of 96F. A transfer object that sets one of them keeps that value
                    // while the other is still defaulted.
                    this.planLabel?.fontName = "verizonnhgeds-bold"
                }
                if(this.planLabel?.fontSize == null) {
                    this.planLabel?.fontSize = 96F
                }
            }
        }
        return lockupsPlanSMLXLMoleculeModel
    }
}
