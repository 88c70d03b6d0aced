/*
 * Pads a header container on the top and both sides from its commonPropModel. Unlike
 * FooterMarginApplier, it never computes a bottom value.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View

import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel

/**
 * Applier to set padding to header container
 */
class HeaderMarginApplier : MarginApplier<HeaderMoleculeContainerModel> {

    /**
     * Apply the top and side padding on given view
     */
    override fun apply(model: HeaderMoleculeContainerModel?, view: View) {
        model?.let {
            val props = it.commonPropModel
            val context = view.context

            // The top getter gets 32f and each side getter gets 16f as the last argument; a null
            // model changes nothing.
            val topPadding = getTopPadding(context, it.commonPropModel, 32f)

            verticalTopPadding(props, view, topPadding)

            val leftPadding = getLeftPadding(context, it.commonPropModel, 16f)
            val rightPadding = getRightPadding(context, it.commonPropModel, 16f)

            horizontalPadding(props, view, leftPadding, rightPadding)
        }
    }
}
