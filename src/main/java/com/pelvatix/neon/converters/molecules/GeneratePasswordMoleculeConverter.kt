/*
 * Turns a GeneratePasswordMolecule transfer object into its model by converting six parts (title,
 * password, refresh button, dropdown link, save button and dropdown), each with its matching atom
 * or molecule converter. When the payload leaves a part null, a private builder supplies a locally
 * built default transfer object instead. So all six model fields are set whenever the transfer
 * object itself is non-null. super.convert produces the model that is then filled in.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.fintech.atomic.converters.molecules.FTLinkWithIconMoleculeConverter
import com.pelvatix.neon.models.molecules.GeneratePasswordMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.GeneratePasswordMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.DropDownAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ImageButtonMoleculeConverter
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.SwapMDNLabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule

class GeneratePasswordMoleculeConverter :
    BaseAtomicConverter<GeneratePasswordMolecule, GeneratePasswordMoleculeModel>() {

    override fun convert(transferObject: GeneratePasswordMolecule?): GeneratePasswordMoleculeModel {
        // The base conversion runs first, so the part fields assigned below overwrite anything it
        // may have set on the model.
        val model = super.convert(transferObject)

        // A null transfer object skips every default, and the model comes back with only what
        // super.convert gave it.
        transferObject?.let {
            with(model) {
                // Each `?:` falls back only when the field is null. A part that is present but
                // sparsely filled is converted as it arrives and is not merged with the default.
                title = LabelAtomConverter().convert(it.title ?: defaultTitle())
                password = HeadlineBodyMoleculeConverter().convert(
                    it.password ?: defaultPasswordHeadlinebody()
                )
                refreshButton =
                    ImageButtonMoleculeConverter().convert(it.refreshButton ?: defaultRefreshButton())
                dropdownLink = FTLinkWithIconMoleculeConverter().convert(it.dropdownLink ?: defaultDropDownLink())
                // The fully qualified type arguments name the transfer and model types that these
                // generic converters map between.
                saveButton = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(it.saveButton ?: defaultSaveButton())
                dropDown =
                    DropDownAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom, com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel>().convert(it.dropDown ?: defaultDropDownAtom())
            }
        }

        return model
    }

    override fun getModel(): GeneratePasswordMoleculeModel {
        return GeneratePasswordMoleculeModel()
    }

    /**
     * Builds a new atom on every call, so the password defaults below can reuse and mutate it
     * without changing the title default.
     */
    private fun defaultTitle(): SwapMDNLabelAtom {
        return SwapMDNLabelAtom().apply {
            moleculeName = "label"
            text = "Generate password."
            fontStyle = "BoldTitleLarge"
        }
    }

    /**
     * Default length dropdown. Its text field holds the preselected value, 16, under the title
     * "Password length".
     */
    private fun defaultDropDownAtom(): DropDownAtom? {
        return DropDownAtom().apply {
            moleculeName = "ftDropDownField"
            title = "Password length"
            type = "none"
            text = "16"
        }
    }

    /**
     * Default link. It carries an Action whose actionType is "none" rather than a null action.
     */
    private fun defaultDropDownLink(): ButtonAtom? {
        return ButtonAtom().apply {
            moleculeName = "linkWithIconMolecule"
            title = "Advanced options"
            action = Action().apply {
                actionType = "none"
            }
        }
    }

    /**
     * Calls defaultTitle twice and overrides fields on each copy. The headline keeps the title
     * text but switches to BoldTitleMedium, and the body replaces the text, adds a text color and
     * overwrites fontStyle.
     */
    private fun defaultPasswordHeadlinebody(): HeadlineBodyMolecule? {
        return HeadlineBodyMolecule().apply {
            moleculeName = "headlineBody"
            headline = defaultTitle().apply {
                fontStyle = "BoldTitleMedium"
            }
            body = defaultTitle().apply {
                text = "Very strong"
                textColor = "#008331"
                fontStyle = ""
            }
        }
    }

    /**
     * Default refresh button. Both the molecule and its action are named imageButton, the action
     * carries actionType refreshPassword, and the image names ic_sync.
     */
    private fun defaultRefreshButton(): ImageButtonMolecule? {
        return ImageButtonMolecule().apply {
            moleculeName = "imageButton"
            action = Action().apply {
                moleculeName = "imageButton"
                actionType = "refreshPassword"
            }
            image = ImageAtom().apply {
                moleculeName = "image"
                image = "ic_sync"
            }
        }
    }

    /**
     * Default save button, built the same way as the default link but titled "Save password".
     */
    private fun defaultSaveButton(): ButtonAtom? {
        return ButtonAtom().apply {
            moleculeName = "button"
            title = "Save password"
            action = Action().apply {
                actionType = "none"
            }
        }
    }
}
