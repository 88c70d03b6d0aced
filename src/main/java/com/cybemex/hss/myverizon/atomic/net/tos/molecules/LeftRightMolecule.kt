package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * This class represents transfer object for [LeftRightMolecule]
 */
open class LeftRightMolecule : BaseTransferObject()
