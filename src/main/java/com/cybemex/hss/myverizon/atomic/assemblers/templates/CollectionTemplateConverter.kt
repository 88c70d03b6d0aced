/*
 * Builds a CollectionTemplateModel from a raw JSON page response. The page object is deserialized
 * to a CollectionTemplate with the shared Gson and run through the inherited three-layer convert,
 * which here also copies the columns. The same response is then parsed again for form rules,
 * molecules, header and footer, and behaviors are gathered from the models last. An unanchored
 * header or footer is wrapped as a delegate and inserted at the start or end of the molecule list,
 * so molecules must be set before them. A RequiredFieldMissingException is tagged with the page
 * type and template and then rethrown.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.templates

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.ListConverter
import com.cybemex.hss.myverizon.atomic.models.organisms.CollectionDelegateModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.CollectionTemplateModel
import com.cybemex.hss.myverizon.atomic.net.tos.templates.CollectionTemplate

open class CollectionTemplateConverter : ThreeLayerStyleTemplateConverter<CollectionTemplate, CollectionTemplateModel>() {

    /**
     * Columns are copied only for a non-null transfer object; with null, the model from super is
     * returned as is.
     */
    override fun convert(transferObject: CollectionTemplate?): CollectionTemplateModel =
        super.convert(transferObject).apply {
            transferObject?.let {
                this.columns = it.columns
            }
        }

    override fun getModel() = CollectionTemplateModel()

    open fun getCollectionTemplateModel(jsonResponse: String): CollectionTemplateModel {
        val pageObject = dynamicConverter.getObject(jsonResponse, "", true)
        val collectionTemplateModel = convert(MoleculeModelFactory.GSON.fromJson<CollectionTemplate>(pageObject, CollectionTemplate::class.java))
        try {
            collectionTemplateModel.formRuleModelList = parseFormRules(jsonResponse)

            collectionTemplateModel.molecules = parseMolecules(jsonResponse)

            // Unanchored header and footer scroll with the content, so they are wrapped and put into the molecules
            val header = parseHeader(jsonResponse)
            // Molecules were set just above, so the header delegate lands at index 0, ahead of all
            // content; an anchored header is kept as parsed and is not put into the list.
            collectionTemplateModel.header = if (header != null && !collectionTemplateModel.anchorHeader) {
                getHeaderDelegateModel(header).also { collectionTemplateModel.molecules?.add(0, it) }
            } else {
                header
            }

            val footer = parseFooter(jsonResponse)
            collectionTemplateModel.footer = if (footer != null && !collectionTemplateModel.anchorFooter) {
                getFooterDelegateModel(footer).also {
                    // Inserting at index size appends, so with three molecules and a header at
                    // index 0 the footer delegate goes to index 4, after everything else.
                    collectionTemplateModel.molecules?.add(collectionTemplateModel.molecules!!.size, it)
                }
            } else {
                footer
            }
            // Runs only once header and footer have been placed in the molecule list.
            collectionTemplateModel.addBehaviorsFromModels()

        } catch (e: RequiredFieldMissingException) {
            // Null page type or template becomes an empty string; the same exception object is
            // rethrown, not a new one.
            e.pageType = collectionTemplateModel.pageType ?: ""
            e.template = collectionTemplateModel.template ?: ""
            throw e
        }

        return collectionTemplateModel
    }

    /**
     * Wraps each parsed list item in a new CollectionDelegateModel, copying its margins,
     * alignments, paddings, name and molecule; a null result from ListConverter gives an empty
     * list.
     */
    fun parseMolecules(jsonResponse: String): MutableList<DelegateModel> {
        val molecules = ListConverter().getList(jsonResponse)
        val delegateMolecules = ArrayList<DelegateModel>()
        molecules?.let {
            for (i in 0 until molecules.size) {
                val molecule = CollectionDelegateModel()
                // The != false test treats null as on: null or true sets the margin, and only an
                // explicit false leaves the delegate's own default.
                if (molecules[i].commonPropModel.useHorizontalMargins != false) {
                    molecule.useHorizontalMargins = true
                }

                if (molecules[i].commonPropModel.useVerticalMargins != false) {
                    molecule.useVerticalMargins = true
                }

                molecule.horizontalAlignment = molecules[i].commonPropModel.horizontalAlignment
                molecule.verticalAlignment = molecules[i].commonPropModel.verticalAlignment

                // Each padding is copied only when set, so unset sides keep the delegate's default
                // value.
                molecules[i].commonPropModel.topPadding?.let { molecule.topPadding = it }
                molecules[i].commonPropModel.bottomPadding?.let { molecule.bottomPadding = it }
                molecules[i].commonPropModel.leftPadding?.let { molecule.leftPadding = it }
                molecules[i].commonPropModel.rightPadding?.let { molecule.rightPadding = it }
                molecule.moleculeName = molecules[i].moleculeName
                molecule.molecule = molecules[i].molecule
                delegateMolecules.add(molecule)
            }
        }

        return delegateMolecules
    }
}
