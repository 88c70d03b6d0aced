/*
 * Converts a stars rating molecule into its model. Each star in the transfer object becomes a
 * StarAtomModel through its own converter. The numeric settings and color settings are copied only
 * where the response supplies them.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.StarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.atoms.StarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.StarsMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.StarsMolecule

/**
 * StarsMoleculeConverter
 * Converter to convert Stars Molecule Response to Stars Molecule Model
 */

open class StarsMoleculeConverter : BaseAtomicConverter<StarsMolecule, StarsMoleculeModel>() {

    override fun getModel(): StarsMoleculeModel {
        return StarsMoleculeModel()
    }

    override fun convert(transferObject: StarsMolecule?): StarsMoleculeModel {
        val starsModel = super.convert(transferObject);
        transferObject?.let {
            // A missing star array still sets an empty list on the model, which replaces any list
            // it held before.
            val starsArray = ArrayList<StarAtomModel>()
            it.starArray?.forEach {
                starsArray.add(StarAtomConverter().convert(it))
            }

            with(starsModel) {
                starsList = starsArray
                // Each optional field is set only when it is present, so absent fields keep the
                // model's defaults. Percent and size are converted with toFloat, so a value of 50
                // becomes 50.0f.
                it.percent?.let {
                    percent = it.toFloat()
                }
                it.borderColor?.let {
                    borderColor = it
                }
                it.fillColor?.let {
                    fillColor = it
                }
                it.size?.let {
                    size = it.toFloat()
                }
                it.starBackgroundColor?.let {
                    starBackgroundColor = it
                }
            }
        }
        return starsModel
    }

}
