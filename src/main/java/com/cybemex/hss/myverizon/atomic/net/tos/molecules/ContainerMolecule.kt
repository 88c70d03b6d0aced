/*
 * Empty open subclass of BaseTransferObject that other molecules, such as
 * BgImageContainerMolecule, extend.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ContainerMolecule : BaseTransferObject()
