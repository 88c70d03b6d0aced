/*
 * Builds a stack template model from a JSON page response: the JSON is mapped to a transfer object
 * and converted into the model, then the stack, header, footer and form rules are parsed from the
 * same JSON string. A header or footer that is not anchored is wrapped in a delegate model and
 * spliced into the stack's molecule list, the header first and the footer last. Behaviors are
 * collected only after that splice. A missing required field is rethrown tagged with the page type
 * and template.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.templates

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.StackConverter
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.models.templates.StackTemplateModel
import com.cybemex.hss.myverizon.atomic.net.tos.templates.StackTemplate

open class StackTemplateConverter : ThreeLayerStyleTemplateConverter<StackTemplate, StackTemplateModel>() {
    override fun getModel(): StackTemplateModel {
        return StackTemplateModel()
    }

    open fun getStackTemplateModel(jsonResponse: String): StackTemplateModel {
        val jsonObject = dynamicConverter.getObject(jsonResponse, "", true)
        // convert runs first because it sets anchorHeader and anchorFooter, which the header and
        // footer branches below read.
        val model: StackTemplateModel = convert(MoleculeModelFactory.GSON.fromJson(jsonObject, StackTemplate::class.java))
        try {
            model.formRuleModelList = parseFormRules(jsonResponse)

            // The stack must be parsed before the header and footer, since both may be inserted
            // into its molecule list.
            model.stack = parseStack(jsonResponse)

            // A non-anchored header is wrapped and placed as the first item of the stack
            model.header = parseHeader(jsonResponse)?.let {
                // When not anchored, the header becomes a DelegateModel that is both stored as
                // model.header and inserted at index 0 of the stack; an anchored header is stored
                // as parsed.
                if (!model.anchorHeader) {
                    getHeaderDelegateModel(it).apply {
                        // Background falls back in order: the header's own color (copied into the
                        // delegate), then the template's color, then a fixed color literal.
                        if (commonPropModel.backgroundColor == null) {
                            model.commonPropModel.backgroundColor?.let {
                                commonPropModel.backgroundColor = model.commonPropModel.backgroundColor
                            } ?: run {
                                commonPropModel.backgroundColor = "#FFFFFF"
                            }
                        }

                        // getCommonPropModelCopy does not copy leftPadding, so this sets zero
                        // whenever the delegate has no padding of its own.
                        if (commonPropModel.leftPadding == null) {
                            commonPropModel.leftPadding = 0F
                        }

                        // When the header molecule is itself a stack, each child without a left
                        // padding also gets zero.
                        if (molecule is StackModel) {
                            val stack = molecule as StackModel
                            stack.molecules?.forEach {
                                if (it.commonPropModel.leftPadding == null) {
                                    it.commonPropModel.leftPadding = 0F
                                }
                            }
                        }

                        model.stack?.molecules?.add(0, this)
                    }
                } else {
                    it
                }
            }
            // A non-anchored footer is wrapped and placed as the last item of the stack
            model.footer = parseFooter(jsonResponse)?.let {
                // The footer is wrapped the same way but gets no padding defaults, and it is
                // appended after the last stack item.
                if (!model.anchorFooter) {
                    getFooterDelegateModel(it).apply {
                        if (commonPropModel.backgroundColor == null) {
                            model.commonPropModel.backgroundColor?.let {
                                commonPropModel.backgroundColor = model.commonPropModel.backgroundColor
                            } ?: run {
                                commonPropModel.backgroundColor = "#FFFFFF"
                            }
                        }
                        model.stack?.molecules?.add(this)
                    }
                } else {
                    it
                }
            }

            // Runs after every parse step, so the model is complete when behaviors are gathered.
            addBehaviorsFromModels(model)
        } catch (e: RequiredFieldMissingException) {
            // Tags the error with page type and template, using an empty string when either is
            // unknown, and rethrows; the partly built model is not returned.
            e.pageType = model.pageType ?: ""
            e.template = model.template ?: ""
            throw e
        }

        return model
    }

    /**
     * Each molecule inherits the stack's axis, and its margin flags become true unless they are
     * explicitly false: null becomes true, while false stays false.
     */
    fun parseStack(jsonResponse: String): StackModel {
        return (StackConverter().getStackModel(jsonResponse) ?: StackModel()).apply {
            molecules?.forEach { baseMoleculeModel ->
                baseMoleculeModel.axis = this.axis
                if (baseMoleculeModel.commonPropModel.useHorizontalMargins != false) {
                    baseMoleculeModel.commonPropModel.useHorizontalMargins = true
                }
                if (baseMoleculeModel.commonPropModel.useVerticalMargins != false) {
                    baseMoleculeModel.commonPropModel.useVerticalMargins = true
                }
            }
            // Replaces a null list with an empty mutable one, so the header and footer insertions
            // above always have a list to write into.
            molecules = this.molecules ?: arrayListOf()
        }
    }
}
