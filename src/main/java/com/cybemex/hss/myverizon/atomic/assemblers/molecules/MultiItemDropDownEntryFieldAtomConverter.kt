/*
 * Converts a multi-item drop-down entry field, extending the generic drop-down conversion with
 * selection state for each component. After the base drop-down fields are filled, the components,
 * selected indexes and delimiters are copied into lists and then reconciled. Selected indexes are
 * padded with zeros or trimmed to one per component, and the result is copied as the initial
 * value. Delimiters are padded with single spaces or trimmed to one fewer than the number of
 * components.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.models.atoms.MultiItemDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.MultiItemDropDownEntryFieldAtom

class MultiItemDropDownEntryFieldAtomConverter :
    DropDownAtomConverter<MultiItemDropDownEntryFieldAtom,
            MultiItemDropDownEntryFieldAtomModel>() {

    override fun getModel(): MultiItemDropDownEntryFieldAtomModel = MultiItemDropDownEntryFieldAtomModel()

    override fun convert(transferObject: MultiItemDropDownEntryFieldAtom?): MultiItemDropDownEntryFieldAtomModel {
        // super.convert runs the DropDownAtomConverter logic first, so the shared drop-down fields
        // are set before the list reconciliation below.
        val multiItemDropDownEntryFieldAtomModel = super.convert(transferObject)
        transferObject?.also {
            multiItemDropDownEntryFieldAtomModel.apply {
                this.components = it.components ?: ArrayList()
                //making sure components selected index matches in length wit components
                this.selectedIndexes = it.selectedIndexes?.toMutableList() ?: ArrayList()
                this.delimiters = it.delimiters?.toMutableList() ?: ArrayList()
                if(this.components.isEmpty()) {
                    this.selectedIndexes.clear()
                } else if(selectedIndexes.isNotEmpty() && (this.selectedIndexes.size != this.components.size)) {
                    // Example: three components with selectedIndexes [2] leave a gap of 2, so two
                    // zeros are appended and the list becomes [2, 0, 0].
                    if(this.selectedIndexes.size < this.components.size) {
                        val comparableSize = this.components.size - this.selectedIndexes.size
                        var index = comparableSize
                        while (index > 0) {
                            this.selectedIndexes.add(0) //add 0 as index to represent default
                            index--
                        }
                    } else {
                        // Example: three components with [1, 2, 0, 1] remove one entry from the
                        // end, leaving [1, 2, 0].
                        val comparableSize = this.selectedIndexes.size - this.components!!.size
                        var index = comparableSize
                        while (index > 0) {
                            this.selectedIndexes.removeAt(selectedIndexes.size - 1) //removing extra indexes stored at end of list
                            index--
                        }
                    }
                }
                // making sure initial value represents default selected index.
                this.initialValue = this.selectedIndexes.toMutableList()
                // making sure delimiters are initialized with one less than components.
                if(this.components.isNullOrEmpty()) {
                    this.delimiters.clear()
                } else if(this.delimiters.size != this.components!!.size - 1) {
                    if(this.delimiters.size < this.components!!.size - 1) {
                        val comparableSize = this.components!!.size - 1 - this.delimiters.size
                        var index = comparableSize
                        while (index > 0) {
                            this.delimiters.add(" ")
                            index--
                        }
                    } else {
                        // Example: three components with four delimiters trim the last two and
                        // keep the first two. A single component trims every delimiter, since it
                        // needs none.
                        val comparableSize = this.delimiters.size - (this.components!!.size - 1)
                        var index = comparableSize
                        while (index > 0) {
                            this.delimiters.removeAt(delimiters.size - 1)
                            index--
                        }
                    }
                }
            }
        }
        return multiItemDropDownEntryFieldAtomModel
    }
}
