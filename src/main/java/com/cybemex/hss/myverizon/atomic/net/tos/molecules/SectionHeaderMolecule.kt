/*
 * Empty transfer type for a section header that takes every field from HeaderBaseMolecule.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

open class SectionHeaderMolecule : HeaderBaseMolecule()
