/*
 * Converts a three-column, two-row speed-test list transfer object into its model: a title label
 * plus six headline/body cells (top and bottom rows, left, center and right columns). Each part
 * goes through its own converter, and then styling defaults are written only into the fields that
 * are still null. Values the transfer object already set are never overwritten. Defaults are
 * stored as strings: FontStyle and HeadLineBodyStyle names from toString, and the color name
 * "coolGray6".
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnSpeedTestMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnSpeedTestMolecule

/**
 * Supplies the concrete model type and the per-field conversion on top of BaseAtomicConverter.
 */
class ListThreeColumnSpeedTestMoleculeConverter :
    BaseAtomicConverter<ListThreeColumnSpeedTestMolecule, ListThreeColumnSpeedTestMoleculeModel>() {
    /**
     * Returns a fresh, empty model on each call; it holds no shared state.
     */
    override fun getModel(): ListThreeColumnSpeedTestMoleculeModel = ListThreeColumnSpeedTestMoleculeModel()

    /**
     * A null transfer object skips all cell conversion and defaulting, so the caller gets whatever
     * super.convert produced.
     */
    override fun convert(transferObject: ListThreeColumnSpeedTestMolecule?): ListThreeColumnSpeedTestMoleculeModel {
        // The base conversion runs first, and the molecule-specific fields below are filled on its
        // result.
        val atomicModel = super.convert(transferObject)
        if (transferObject != null) {
            // A new LabelAtomConverter is made for each conversion rather than reused.
            atomicModel.title = LabelAtomConverter().convert(transferObject.title)
            // A title that came with its own fontStyle keeps it, and only a missing one becomes
            // BOLDBODYSMALL.
            if (atomicModel.title?.fontStyle == null) {
                atomicModel.title?.fontStyle = FontStyle.BOLDBODYSMALL.toString()
            }
            // Every cell follows the same pattern: convert it, then null-check each styling field.
            // The safe calls mean that a null cell, or a null headline or body inside it, silently
            // skips its defaults instead of throwing.
            atomicModel.topLeftHeadlineBody =
                HeadlineBodyMoleculeConverter().convert(transferObject.topLeftHeadlineBody)
            // Example: a headline whose fontStyle is null becomes REGULARMICRO, while any non-null
            // value is left as sent.
            if (atomicModel.topLeftHeadlineBody?.headline?.fontStyle == null) {
                atomicModel.topLeftHeadlineBody?.headline
                    ?.fontStyle = FontStyle.REGULARMICRO.toString()
            }
            if (atomicModel.topLeftHeadlineBody
                    ?.headline?.textColor == null
            ) atomicModel.topLeftHeadlineBody?.headline?.textColor = "coolGray6"
            // The top-left body is the only body that defaults to REGULARMICRO and also gets a
            // default text color; the other five bodies use REGULARBODYSMALL and get no color
            // default.
            if (atomicModel.topLeftHeadlineBody?.body?.fontStyle == null
            ) {
                atomicModel.topLeftHeadlineBody?.body
                    ?.fontStyle = FontStyle.REGULARMICRO.toString()
            }
            // This default lands on the body, so a top-left body sent without a color is shown in
            // coolGray6 like the headlines.
            if (atomicModel.topLeftHeadlineBody?.body?.textColor == null
            ) atomicModel.topLeftHeadlineBody?.body?.textColor = "coolGray6"
            // Cell style falls back to ITEM when the transfer object gives none, and the same rule
            // holds for all six cells.
            if (atomicModel.topLeftHeadlineBody?.style == null) {
                atomicModel.topLeftHeadlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }

            // The center and right cells of both rows share one set of defaults: a REGULARMICRO
            // coolGray6 headline, a REGULARBODYSMALL body and ITEM style.
            atomicModel.topCenterHeadlineBody =
                HeadlineBodyMoleculeConverter().convert(transferObject.topCenterHeadlineBody)
            if (atomicModel.topCenterHeadlineBody?.headline?.fontStyle == null
            ) {
                atomicModel.topCenterHeadlineBody?.headline
                    ?.fontStyle = FontStyle.REGULARMICRO.toString()
            }
            if (atomicModel.topCenterHeadlineBody
                    ?.headline?.textColor == null
            ) atomicModel.topCenterHeadlineBody?.headline?.textColor = "coolGray6"
            // Unlike top-left, the body's textColor is not defaulted here, so a missing color
            // stays null in the model.
            if (atomicModel.topCenterHeadlineBody?.body?.fontStyle == null
            ) {
                atomicModel.topCenterHeadlineBody?.body
                    ?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }
            if (atomicModel.topCenterHeadlineBody?.style == null) {
                atomicModel.topCenterHeadlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }

            // This is the same defaulting as the top-center cell, applied to the top-right one.
            atomicModel.topRightHeadlineBody =
                HeadlineBodyMoleculeConverter().convert(transferObject.topRightHeadlineBody)
            if (atomicModel.topRightHeadlineBody?.headline?.fontStyle == null
            ) {
                atomicModel.topRightHeadlineBody?.headline
                    ?.fontStyle = FontStyle.REGULARMICRO.toString()
            }
            if (atomicModel.topRightHeadlineBody
                    ?.headline?.textColor == null
            ) atomicModel.topRightHeadlineBody?.headline?.textColor = "coolGray6"
            if (atomicModel.topRightHeadlineBody?.body?.fontStyle == null
            ) {
                atomicModel.topRightHeadlineBody?.body
                    ?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }
            if (atomicModel.topRightHeadlineBody?.style == null) {
                atomicModel.topRightHeadlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }

            // The bottom-left cell gets the same defaults as the center and right cells; only the
            // order of its checks differs.
            atomicModel.bottomLeftHeadlineBody =
                HeadlineBodyMoleculeConverter().convert(transferObject.bottomLeftHeadlineBody)
            if (atomicModel.bottomLeftHeadlineBody?.headline?.fontStyle == null
            ) {
                atomicModel.bottomLeftHeadlineBody?.headline
                    ?.fontStyle = FontStyle.REGULARMICRO.toString()
            }
            if (atomicModel.bottomLeftHeadlineBody?.body?.fontStyle == null
            ) {
                atomicModel.bottomLeftHeadlineBody?.body
                    ?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }
            // Style is checked before the headline color here, which changes nothing because each
            // check touches a separate field.
            if (atomicModel.bottomLeftHeadlineBody?.style == null
            ) atomicModel.bottomLeftHeadlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            if (atomicModel.bottomLeftHeadlineBody
                    ?.headline?.textColor == null
            ) atomicModel.bottomLeftHeadlineBody?.headline?.textColor = "coolGray6"

            // This is the same defaulting as the top-center cell, applied to the bottom-center
            // one.
            atomicModel.bottomCenterHeadlineBody =
                HeadlineBodyMoleculeConverter().convert(transferObject.bottomCenterHeadlineBody)
            if (atomicModel.bottomCenterHeadlineBody?.headline?.fontStyle == null
            ) {
                atomicModel.bottomCenterHeadlineBody?.headline
                    ?.fontStyle = FontStyle.REGULARMICRO.toString()
            }
            if (atomicModel.bottomCenterHeadlineBody
                    ?.headline?.textColor == null
            ) atomicModel.bottomCenterHeadlineBody?.headline?.textColor = "coolGray6"
            if (atomicModel.bottomCenterHeadlineBody?.body?.fontStyle == null
            ) {
                atomicModel.bottomCenterHeadlineBody?.body
                    ?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }
            if (atomicModel.bottomCenterHeadlineBody
                    ?.style == null
            ) atomicModel.bottomCenterHeadlineBody?.style = HeadLineBodyStyle.ITEM.toString()

            // The last cell, bottom-right, repeats the center/right defaults.
            atomicModel.bottomRightHeadlineBody =
                HeadlineBodyMoleculeConverter().convert(transferObject.bottomRightHeadlineBody)
            if (atomicModel.bottomRightHeadlineBody?.headline?.fontStyle == null
            ) {
                atomicModel.bottomRightHeadlineBody?.headline
                    ?.fontStyle = FontStyle.REGULARMICRO.toString()
            }
            if (atomicModel.bottomRightHeadlineBody
                    ?.headline?.textColor == null
            ) atomicModel.bottomRightHeadlineBody?.headline?.textColor = "coolGray6"
            if (atomicModel.bottomRightHeadlineBody?.body?.fontStyle == null
            ) {
                atomicModel.bottomRightHeadlineBody?.body
                    ?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }
            if (atomicModel.bottomRightHeadlineBody
                    ?.style == null
            ) atomicModel.bottomRightHeadlineBody?.style = HeadLineBodyStyle.ITEM.toString()
        }
        // The same model instance from super.convert is returned, now changed in place with the
        // converted cells and their defaults.
        return atomicModel
    }
}
