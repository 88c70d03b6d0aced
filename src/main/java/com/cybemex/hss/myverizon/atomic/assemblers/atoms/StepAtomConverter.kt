/*
 * Turns a step transfer object into a StepAtomModel with a state icon, a connecting line and an
 * icon color, all chosen from the step's state string. Explicit lineColor and iconColor from the
 * payload then replace those state defaults. The image and line atoms are built here, not read
 * from the payload, and go through their own converters. The three labels go through
 * LabelAtomConverter, so the model holds converted child models rather than raw transfer objects.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.StepAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.StepAtom

open class StepAtomConverter : BaseAtomicConverter<StepAtom, StepAtomModel>() {

    override fun getModel(): StepAtomModel {
        return StepAtomModel()
    }

    override fun convert(transferObject: StepAtom?): StepAtomModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model?.let { m ->
                m.state = to.state
                // Molecule names are set on the built atoms before conversion, because nothing in
                // the payload supplies them.
                var imageAtom = ImageAtom()
                imageAtom.moleculeName = "image"
                var lineAtom = LineAtom()
                lineAtom.moleculeName = "line"

                // Any state other than these four, including null, leaves the image, line color
                // and icon color unset here, so only the overrides below can fill them.
                if (to.state == "complete") {
                    imageAtom.image = "icon_tracker_complete"
                    lineAtom.backgroundColor = "shamrock"
                    m.iconColor = "shamrock"
                } else if (to.state == "incomplete") {
                    imageAtom.image = "icon_tracker_incomplete"
                    lineAtom.backgroundColor = "coolGray3"
                    // This writes into the transfer object's headline. It only takes effect
                    // because the headline is converted later, so the conversion must stay after
                    // this branch.
                    if (to.headline.textColor == null) {
                        to.headline.textColor = "coolGray6"
                    }
                    m.iconColor = "coolGray3"
                }
                else if (to.state == "invalid") {
                    imageAtom.image = "icon_tracker_invalid"
                    lineAtom.backgroundColor = "coolGray3"
                    m.iconColor = "atomic_orange"
                }
                else if (to.state == "cancel") {
                    imageAtom.image = "icon_tracker_cancel"
                    lineAtom.backgroundColor = "coolGray3"
                    m.iconColor = "orangeAA"
                }
                // Payload colors win over state defaults. For example, state "complete" with
                // lineColor "x" and no iconColor gives line "x" and icon "shamrock".
                to.lineColor?.let { lineColor ->
                    lineAtom.backgroundColor = lineColor
                }
                to.iconColor?.let { iconColor ->
                    m.iconColor = iconColor
                }
                m.stateImage = ImageAtomConverter().convert(imageAtom)
                m.stateLine = LineAtomConverter().convert(lineAtom)
                m.headline = LabelAtomConverter().convert(to.headline)
                m.bodyTop = LabelAtomConverter().convert(to.bodyTop)
                m.bodyBottom = LabelAtomConverter().convert(to.bodyBottom)
            }
        }
        return model
    }
}
