/*
 * Copies a ScannerlineAtom's type and an uppercased frequency onto the base converter's
 * ScannerlineAtomModel. A null input returns that model unchanged.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ScannerlineAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ScannerlineAtom

open class ScannerlineAtomConverter : BaseAtomicConverter<ScannerlineAtom, ScannerlineAtomModel>() {

    override fun getModel(): ScannerlineAtomModel = ScannerlineAtomModel()

    override fun convert(transferObject: ScannerlineAtom?): ScannerlineAtomModel {
        val scannerlineAtomModel = super.convert(transferObject)
        transferObject?.let {
            scannerlineAtomModel.type = it.type
            // The frequency is read without a null check and uppercased with the
            // locale-independent uppercase(), so "always" is stored as "ALWAYS".
            scannerlineAtomModel.frequency = it.frequency.uppercase()
        }
        return scannerlineAtomModel
    }
}
