/*
 * Builds a model from a transfer object by copying its identity fields and common layout
 * properties onto the model's commonPropModel. Subclasses supply the model through getModel, and
 * convert fills it in; a null input returns that model unchanged. When the transfer object carries
 * its own commonPropModel, those values are first written back onto the transfer object. They
 * therefore override its top-level fields before anything is copied to the model.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.base

import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

abstract class BaseAtomicConverter<T : BaseTransferObject, M : BaseModel> :  AtomicConverter<T, M>{

    /**
     * Called at the start of every convert call, and convert mutates and returns the result, so
     * returning one shared instance would share state across conversions.
     */
    abstract fun getModel() : M

    override fun convert(transferObject: T?): M {
        val model = getModel()

        if (transferObject == null){
            return model
        }

        model.moleculeId = transferObject.moleculeId
        model.moleculeName = transferObject.moleculeName
        model.accessibilityId = transferObject.accessibilityId

        if (transferObject.commonPropModel != null) {
            // This overwrites fields on the caller's transfer object itself; inverted is not among
            // them, so it always comes from the top-level field.
            transferObject.commonPropModel?.let {
                transferObject.backgroundColor = it.backgroundColor
                transferObject.useHorizontalMargins = it.useHorizontalMargins
                transferObject.useVerticalMargins = it.useVerticalMargins
                transferObject.verticalAlignment = it.verticalAlignment
                transferObject.horizontalAlignment = it.horizontalAlignment
                transferObject.topPadding = it.topPadding
                transferObject.bottomPadding = it.bottomPadding
                transferObject.leftPadding = it.leftPadding
                transferObject.rightPadding = it.rightPadding
                transferObject.gone = it.gone
                transferObject.footerlessSpacerColor = it.footerlessSpacerColor
                transferObject.footerlessSpacerHeight = it.footerlessSpacerHeight
            }
        }

        model.commonPropModel.apply {
            backgroundColor = transferObject.backgroundColor
            useHorizontalMargins = transferObject.useHorizontalMargins
            useVerticalMargins = transferObject.useVerticalMargins
        }

        // The name is uppercased and looked up as an enum constant, so "fill" maps to FILL; an
        // unknown name throws IllegalArgumentException, which is only printed, and the model keeps
        // its existing vertical alignment.
        try {
            model.commonPropModel.verticalAlignment =
                    Alignment.valueOf(transferObject.verticalAlignment.uppercase())
        }
        catch (e: IllegalArgumentException){
            e.printStackTrace()
        }

        // A null horizontalAlignment falls back to FILL, while a non-null unknown name is printed
        // and leaves the model's existing horizontal alignment in place.
        try {
            model.commonPropModel.horizontalAlignment =
                Alignment.valueOf((transferObject.horizontalAlignment?.uppercase() ?: Alignment.FILL.toString()))
        }
        catch (e: IllegalArgumentException){
            e.printStackTrace()
        }

        model.commonPropModel.apply {
            topPadding = transferObject.topPadding
            bottomPadding = transferObject.bottomPadding
            leftPadding = transferObject.leftPadding
            rightPadding = transferObject.rightPadding
            // inverted is copied only from the transfer object's own field, never from its
            // commonPropModel.
            inverted = transferObject.inverted
            gone = transferObject.gone
            footerlessSpacerHeight = transferObject.footerlessSpacerHeight
            footerlessSpacerColor = transferObject.footerlessSpacerColor
        }

        return model

    }

}
