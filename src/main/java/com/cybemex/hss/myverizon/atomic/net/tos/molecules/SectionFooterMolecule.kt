/*
 * Empty Gson transfer type for a section footer that adds nothing beyond BaseTransferObject.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class SectionFooterMolecule : BaseTransferObject()
